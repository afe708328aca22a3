package com.melsavik.monsterhunt;

import com.melsavik.monsterhunt.entity.StateEntity;

/**
 * Hands the expired bomb sprite to the board, which releases it.
 */
final class ItemOneExpiredCallback implements org.anddev.andengine.d.e.b {
	final MonsterBoard scene;
	private final StateEntity entity;

	ItemOneExpiredCallback(MonsterBoard scene, StateEntity entity) {
		this.scene = scene;
		this.entity = entity;
	}

	@Override
	final public void a() {
		MonsterBoard.releaseBombSprite(scene, entity);
	}
}
