/*
 * Runs once ContinueButton's press sequence is done: it raises the shared levelNumber on the
 * button's activity, wraps values above 245 back to 1, and only then calls GameActivity.startLevel
 * so the new number is already in place.
 */
package com.melsavik.monsterhunt;

/**
 * Moves to the next level and starts it.
 */
final class NextLevelCallback implements org.anddev.andengine.d.e.b {
	final ContinueButton task;

	NextLevelCallback(ContinueButton task) {
		this.task = task;
	}

	@Override
	public final void a() {
		// For example, 10 becomes 11, and 245 becomes 246, which then wraps to 1.
		task.activity.levelNumber = task.activity.levelNumber + 1;
		// Wrap around to the first level after the last one
		task.activity.levelNumber = task.activity.levelNumber > 245 ? 1
				: task.activity.levelNumber;

		GameActivity.startLevel(task.activity);
	}
}
