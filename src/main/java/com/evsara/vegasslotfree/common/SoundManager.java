/*
 * Keeps one lazily created SoundManager whose isMusicOn comes from the stored "music" value.
 * Pausing and stopping are passed on to cocos2d's shared SoundEngine.
 */
package com.evsara.vegasslotfree.common;

import org.cocos2d.sound.SoundEngine;

/**
 * The game's music: the stored setting and the engine's sound.
 */
public class SoundManager {

	private static SoundManager instance;

	public boolean isMusicOn = true;

	public static SoundManager sharedSoundManager() {
		if (instance == null)
			instance = new SoundManager();
		return instance;
	}

	public void initialize() {
		// A stored 1, or no stored value at all, turns music on; any other number, such as 0,
		// turns it off.
		isMusicOn = SharedPref.getIntValue("music", 1) == 1;
	}

	public void pauseMusic() {
		SoundEngine.sharedEngine().pauseSound();
	}

	public void stopMusic() {
		SoundEngine.sharedEngine().realesAllSounds();
	}
}
