// Stand-in for MdotM's ad event listener.
package com.mdotm.android.listener;

public interface MdotMAdEventListener {
	void willShowInterstitial();

	void onInterstitialDismiss();

	void onInterstitialAdClick();

	void onFailedToReceiveInterstitialAd();

	void onReceiveInterstitialAd();

	void onReceiveBannerAd();

	void onLeaveApplicationFromInterstitial();

	void onLeaveApplicationFromBanner();

	void onFailedToReceiveBannerAd();

	void onDismissScreen();

	void onBannerAdClick();

	void didShowInterstitial();
}
