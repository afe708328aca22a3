package com.melsavik.monsterhunt;

import com.melsavik.monsterhunt.entity.StateEntity;

/**
 * Hands the expired ray sprite to the board, which releases it.
 */
final class ItemThreeExpiredCallback implements org.anddev.andengine.d.e.b {
	final MonsterBoard scene;
	private final StateEntity entity;

	ItemThreeExpiredCallback(MonsterBoard scene, StateEntity entity) {
		this.scene = scene;
		this.entity = entity;
	}

	@Override
	final public void a() {
		MonsterBoard.releaseRaySprite(scene, entity);
	}
}
