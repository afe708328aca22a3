package com.melsavik.monsterhunt;

/**
 * Ends the activity once the button sequence completes.
 */
final class FinishGameCallback implements org.anddev.andengine.d.e.b {
	final FinishVibrationTask task;

	FinishGameCallback(FinishVibrationTask task) {
		this.task = task;
	}

	@Override
	public final void a() {
		task.activity.finish();
	}
}
