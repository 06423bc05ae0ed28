// Stand-in for cocos2d-android's SoundEngine: keeps whether the sound is paused; nothing plays.
package org.cocos2d.sound;

public class SoundEngine {
	private static final SoundEngine shared = new SoundEngine();
	private boolean paused;

	public static SoundEngine sharedEngine() {
		return shared;
	}

	public void pauseSound() {
		paused = true;
	}

	public void resumeSound() {
		paused = false;
	}

	public void realesAllSounds() {
		paused = false;
	}

	public boolean isPaused() {
		return paused;
	}
}
