package com.melsavik.monsterhunt;

import com.melsavik.util.BaseButton;

/**
 * Like VibrationTask but with no b_() check; it restarts the current level.
 */
final class ShortVibrationTask extends BaseButton {
	final GameActivity activity;

	ShortVibrationTask(GameActivity activity,
			org.anddev.andengine.opengl.c.c.c paramITextureRegion) {
		super(paramITextureRegion);
		this.activity = activity;
	}

	@Override
	public final void b() {
		if (JewelsLinkActivity.effectOn) {
			JewelsLinkActivity.buttonSound.e();
		}
		// Three steps of 50 on frames 0, 1, 0; the array lengths must match.
		long[] pattern = { 50L, 50L, 50L };
		a(pattern, new int[] { 0, 1, 0 }, 0,
				new ShortVibrationFinishCallback(this));
	}
}
