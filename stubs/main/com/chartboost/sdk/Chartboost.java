// Stand-in for Chartboost's SDK: no Chartboost view is ever shown, so back is never taken.
package com.chartboost.sdk;

public class Chartboost {
	public static boolean onBackPressed() {
		return false;
	}
}
