/*
 * Forwards each elapsed time in seconds to the activity's game update; the no-argument a() hook
 * does nothing.
 */
package com.melsavik.monsterhunt;

final class GameLoopCallback implements org.anddev.andengine.c.b.a_2 {
	final GameActivity activity;

	GameLoopCallback(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(float pSecondsElapsed) {
		activity.game.update(pSecondsElapsed);
	}

	@Override
	public final void a() {
	}
}
