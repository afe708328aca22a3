package com.fourlogiclabs.revmodule;

import android.view.View;

/** Stand-in for the banner ad service's view: an empty view that loads and shows no ad. */
public final class AdView extends View {
	public AdView(View parent, String appName, String publisherId, String zoneId) {
		super(parent.getContext());
	}

	public void stop() {
	}
}
