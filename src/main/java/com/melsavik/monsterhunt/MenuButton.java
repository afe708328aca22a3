/*
 * Same press as RestartButton, but FinishGameCallback is the last argument to a(), so the finish
 * waits for the 0, 1, 0 sequence and reaches the activity through this button.
 */
package com.melsavik.monsterhunt;

import com.melsavik.util.BaseButton;

/**
 * Button that plays the sound, runs the 0, 1, 0 sequence and then finishes the activity.
 */
final class MenuButton extends BaseButton {
	final GameActivity activity;

	MenuButton(GameActivity activity, org.anddev.andengine.opengl.c.c.c region) {
		super(region);
		this.activity = activity;
	}

	@Override
	public final void onClick() {
		if (JewelsLinkActivity.effectOn) {
			JewelsLinkActivity.buttonSound.e();
		}
		long[] pattern = { 50L, 50L, 50L };
		a(pattern, new int[] { 0, 1, 0 }, 0,
				new FinishGameCallback(this));
	}
}
