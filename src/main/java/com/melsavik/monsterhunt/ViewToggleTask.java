/*
 * Runs on the UI thread after toggleView set state to -1: old state 1 reloads levels and shows the
 * level grid (state 2); any other shows the render surface (state 1).
 */
package com.melsavik.monsterhunt;

import android.view.View;

final class ViewToggleTask implements Runnable {
    final JewelsLinkActivity activity;
	private final int oldState;

	ViewToggleTask(JewelsLinkActivity mainActivity, int state) {
		activity = mainActivity;
		oldState = state;
	}

	@Override
    public final void run() {
		if(oldState == 1) {
			activity.loadLevels();
			activity.levelAdapter.notifyDataSetChanged();
			activity.surfaceView.setVisibility(View.GONE);
			activity.optionView.setVisibility(View.VISIBLE);
			activity.state = 2;
		} else {
			activity.surfaceView.setVisibility(View.VISIBLE);
			activity.optionView.setVisibility(View.GONE);
			activity.state = 1;
		}
	}
}
