// Stand-in for AppLovin's ad service: with no network, every load answers "no ad".
package com.applovin.sdk;

public class AppLovinAdService {
	public static final int NO_FILL = 204;

	public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
		listener.failedToReceiveAd(NO_FILL);
	}
}
