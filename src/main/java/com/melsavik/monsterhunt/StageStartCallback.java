package com.melsavik.monsterhunt;

import org.anddev.andengine.c.b.b.a;

/**
 * Callback that switches the board to state 5 when the stage starts.
 */
final class StageStartCallback implements a {
	final MonsterBoard scene;

	StageStartCallback(MonsterBoard scene) {
		this.scene = scene;
	}

	@Override
	final public void a(org.anddev.andengine.c.b.b.b handler) {
		// State is set before the timer is unregistered.
		scene.state = 5;
		scene.scene.b(handler);
		scene.scene.c(2).n();
		scene.scene.c(1).n();
	}
}
