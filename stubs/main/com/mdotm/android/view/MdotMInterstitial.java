// Stand-in for MdotM's interstitial: with no network, every load answers "no ad".
package com.mdotm.android.view;

import android.app.Activity;
import android.content.Context;

import com.mdotm.android.listener.MdotMAdEventListener;
import com.mdotm.android.model.MdotMAdRequest;

public class MdotMInterstitial {
	public MdotMInterstitial(Context context) {
	}

	public void setStyle(int style) {
	}

	public void loadInterstitial(MdotMAdEventListener listener, MdotMAdRequest request) {
		listener.onFailedToReceiveInterstitialAd();
	}

	public void showInterstitial(Activity activity) {
	}
}
