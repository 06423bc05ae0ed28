package com.evsara.vegasslotfree.common;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.cocos2d.nodes.CCDirector;

/**
 * The game's stored values, in the default shared preferences of the director's activity.
 */
public class SharedPref {

	private static SharedPreferences settings;

	public static void initialize() {
		settings = PreferenceManager.getDefaultSharedPreferences(CCDirector.sharedDirector().getActivity());
	}

	public static int getIntValue(String key, int defValue) {
		return settings.getInt(key, defValue);
	}

	public static void putValue(String key, int value) {
		settings.edit().putInt(key, value).commit();
	}
}
