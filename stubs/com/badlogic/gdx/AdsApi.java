package com.badlogic.gdx;

import android.content.Context;

/** Stand-in for the ad service's start call: no ads are fetched or shown. */
public final class AdsApi {
	public static void start(Context context) {
	}
}
