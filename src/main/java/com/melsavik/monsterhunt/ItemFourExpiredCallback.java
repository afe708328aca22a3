package com.melsavik.monsterhunt;

import com.melsavik.monsterhunt.entity.StateEntity;

/**
 * Hands the expired explosion sprite to the board, which releases it.
 */
final class ItemFourExpiredCallback implements org.anddev.andengine.d.e.b {
	final MonsterBoard scene;
	private final StateEntity entity;

	ItemFourExpiredCallback(MonsterBoard scene, StateEntity entity) {
		this.scene = scene;
		this.entity = entity;
	}

	@Override
	final public void a() {
		MonsterBoard.releaseExplosionSprite(scene, entity);
	}
}
