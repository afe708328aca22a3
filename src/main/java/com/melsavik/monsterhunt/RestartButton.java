/*
 * Every press, with no b_() gate, calls e() on buttonSound when effectOn is set and runs a() with
 * RestartLevelCallback last, so the restart waits for the 0, 1, 0 sequence; the callback reads
 * activity through this button.
 */
package com.melsavik.monsterhunt;

import com.melsavik.util.BaseButton;

/**
 * Like ContinueButton but with no b_() check; it restarts the current level.
 */
final class RestartButton extends BaseButton {
	final GameActivity activity;

	RestartButton(GameActivity activity,
			org.anddev.andengine.opengl.c.c.c region) {
		super(region);
		this.activity = activity;
	}

	@Override
	public final void onClick() {
		if (JewelsLinkActivity.effectOn) {
			JewelsLinkActivity.buttonSound.e();
		}
		// Three steps of 50 on frames 0, 1, 0; the array lengths must match.
		long[] pattern = { 50L, 50L, 50L };
		a(pattern, new int[] { 0, 1, 0 }, 0,
				new RestartLevelCallback(this));
	}
}
