// Stand-in for the StartApp bridge: with no network, interstitials answer "no ad" and the
// more-apps page has nothing to show.
package com.social.Startapp;

import android.app.Activity;
import android.util.Log;

import com.startapp.android.publish.AdEventListener;

public class StartAppBridge {
	public static void initStartappBridge(Activity activity) {
	}

	public static void showInterstitial(AdEventListener listener) {
		listener.onFailedToReceiveAd(null);
	}

	public static void showMoreApps() {
		Log.d("StartApp", "showMoreApps: no more-apps page to show");
	}

	public static void onPause() {
	}

	public static void onResume() {
	}
}
