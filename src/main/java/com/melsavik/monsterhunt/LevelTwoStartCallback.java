package com.melsavik.monsterhunt;

import org.anddev.andengine.c.b.b.a;

/**
 * Same start sequence as StageStartCallback, for the level's first start after loading.
 */
final class LevelTwoStartCallback implements a {
	final MonsterBoard scene;

	LevelTwoStartCallback(MonsterBoard scene) {
		this.scene = scene;
	}

	@Override
	final public void a(org.anddev.andengine.c.b.b.b handler) {
		scene.state = 5;
		scene.scene.b(handler);
		scene.scene.c(2).n();
		scene.scene.c(1).n();
	}
}
