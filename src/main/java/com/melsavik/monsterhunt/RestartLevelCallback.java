/*
 * After RestartButton's sequence, hands that button's activity to startLevel; the tests then see
 * the same level, score 0 and a full timer.
 */
package com.melsavik.monsterhunt;

/**
 * Starts the level again without changing levelNumber.
 */
final class RestartLevelCallback implements org.anddev.andengine.d.e.b {
	final RestartButton task;

	RestartLevelCallback(RestartButton task) {
		this.task = task;
	}

	@Override
	public final void a() {
		GameActivity.startLevel(task.activity);
	}
}
