package com.melsavik.monsterhunt;

/**
 * Starts the level again without changing levelNumber.
 */
final class ShortVibrationFinishCallback implements org.anddev.andengine.d.e.b {
	final ShortVibrationTask task;

	ShortVibrationFinishCallback(ShortVibrationTask task) {
		this.task = task;
	}

	@Override
	public final void a() {
		GameActivity.startLevel(task.activity);
	}
}
