package com.evsara.vegasslotfree.common;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;

/**
 * The UI scale ratio of the screen to the 960x640 design size; the layers multiply their design
 * positions by it.
 */
public class Macros {

	public static float SCALE_X = 1f;
	public static float SCALE_Y = 1f;

	public static void INIT_SIZE_SCALE() {
		CGSize size = CCDirector.sharedDirector().winSize();
		SCALE_X = size.width / 960f;
		SCALE_Y = size.height / 640f;
	}
}
