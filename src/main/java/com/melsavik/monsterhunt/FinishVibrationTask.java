package com.melsavik.monsterhunt;

import com.melsavik.util.BaseButton;

/**
 * Button that plays the sound, runs the 0, 1, 0 sequence and then finishes the activity.
 */
final class FinishVibrationTask extends BaseButton {
	final GameActivity activity;

	FinishVibrationTask(GameActivity activity, org.anddev.andengine.opengl.c.c.c paramITextureRegion) {
		super(paramITextureRegion);
		this.activity = activity;
	}

	@Override
	public final void b() {
		if (JewelsLinkActivity.effectOn) {
			JewelsLinkActivity.buttonSound.e();
		}
		long[] pattern = { 50L, 50L, 50L };
		a(pattern, new int[] { 0, 1, 0 }, 0,
				new FinishGameCallback(this));
	}
}
