// Stand-in for cocos2d-android's CCDirector: keeps the view, its activity, the screen size and the
// running scene; there is no GL renderer and nothing draws.
package org.cocos2d.nodes;

import android.app.Activity;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static final CCDirector shared = new CCDirector();
	private View view;
	private CGSize screenSize;
	private CCScene runningScene;
	private boolean paused;

	public static CCDirector sharedDirector() {
		return shared;
	}

	public void attachInView(View view) {
		this.view = view;
		screenSize = null;
	}

	public Activity getActivity() {
		return (Activity) view.getContext();
	}

	public CGSize winSize() {
		return screenSize != null ? screenSize : CGSize.make(view.getWidth(), view.getHeight());
	}

	public void setScreenSize(float width, float height) {
		screenSize = CGSize.make(width, height);
	}

	/**
	 * Does nothing in this stub, whereas cocos2d-android sets the screen orientation.
	 */
	public void setDeviceOrientation(int orientation) {
	}

	public void setAnimationInterval(double interval) {
	}

	public void setDisplayFPS(boolean show) {
	}

	/**
	 * Only stores the scene here; cocos2d-android also starts running it.
	 */
	public void runWithScene(CCScene scene) {
		runningScene = scene;
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public void onPause() {
		paused = true;
	}

	public void onResume() {
		paused = false;
	}

	public boolean getIsPaused() {
		return paused;
	}
}
