package com.melsavik.monsterhunt;

import com.melsavik.monsterhunt.entity.StateEntity;

/**
 * Hands the expired entity to the board's item-three handler.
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
		MonsterBoard.releaseItemThreeSprite(scene, entity);
	}
}
