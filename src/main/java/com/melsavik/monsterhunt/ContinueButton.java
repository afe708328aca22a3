/*
 * Ignores presses while b_() is false; otherwise calls e() on buttonSound when effectOn is set and
 * runs a() with NextLevelCallback last, which reaches the activity through this button's activity
 * field.
 */
package com.melsavik.monsterhunt;

import com.melsavik.util.BaseButton;

/**
 * Button that, when b_() holds, plays the sound and then advances a level.
 */
final class ContinueButton extends BaseButton {
	final GameActivity activity;

	ContinueButton(GameActivity activity,
			org.anddev.andengine.opengl.c.c.c region) {
		super(region);
		this.activity = activity;
	}

	@Override
	public final void onClick() {
		if (b_()) {
			if (JewelsLinkActivity.effectOn) {
				JewelsLinkActivity.buttonSound.e();
			}
			// Three steps of 50 each on frames 0, 1, 0; both arrays must stay the same length.
			long[] pattern = { 50L, 50L, 50L };
			a(pattern, new int[] { 0, 1, 0 }, 0,
					new NextLevelCallback(this));
		}
	}
}
