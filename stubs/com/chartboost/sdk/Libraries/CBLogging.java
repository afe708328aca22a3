package com.chartboost.sdk.Libraries;

/** Stand-in for the interstitial ad service's logging levels. */
public final class CBLogging {
	public enum Level {
		ALL
	}
}
