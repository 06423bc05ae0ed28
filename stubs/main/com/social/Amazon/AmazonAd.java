// Stand-in for the Amazon ad bridge; no Amazon ad is ever shown.
package com.social.Amazon;

public class AmazonAd {
	public static void destroy() {
	}
}
