/*
 * Holds the GameActivity and, when run, calls reset() on its game board, so the reset happens on
 * whichever thread runs the task.
 */
package com.melsavik.monsterhunt;

/**
 * Runnable so the call on activity.game can be posted to another thread.
 */
final class StartLevelTask implements Runnable {
    final GameActivity activity;

    StartLevelTask(GameActivity gameActivity) {
		activity = gameActivity;
	}

	@Override
    public final void run() {
		activity.game.reset();
	}
}
