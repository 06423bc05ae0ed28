// Stand-in for MdotM's ad request; there is no network to send it to.
package com.mdotm.android.model;

public class MdotMAdRequest {
	public void setVidSupport(String vidSupport) {
	}

	public void setAppKey(String appKey) {
	}

	public void setTestMode(String testMode) {
	}

	public void setEnableCaching(boolean enableCaching) {
	}
}
