package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Libraries.CBLogging;

/** Stand-in for the interstitial ad service: it starts nothing and shows nothing. */
public final class Chartboost {
	/**
	 * Empty here; the library starts its SDK.
	 */
	public static void startWithAppId(Activity activity, String appId, String appSignature) {
	}

	public static void setLoggingLevel(CBLogging.Level level) {
	}

	public static void onCreate(Activity activity) {
	}
}
