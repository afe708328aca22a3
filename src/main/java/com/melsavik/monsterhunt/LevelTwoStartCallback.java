package com.melsavik.monsterhunt;

import org.anddev.andengine.c.b.b.a;

/**
 * Same start sequence as StageStartCallback, plus an indicator update.
 */
final class LevelTwoStartCallback implements a {
	final MonsterBoard scene;

	LevelTwoStartCallback(MonsterBoard scene) {
		this.scene = scene;
	}

	@Override
	final public void a(org.anddev.andengine.c.b.b.b spriteTouchBoard) {
		scene.state = 5;
		scene.board.b(spriteTouchBoard);
		scene.board.c(2).n();
		scene.board.c(1).n();
		// This step is the only difference from StageStartCallback.
		scene.indicatorSprite.d(2);
	}
}
