package com.melsavik.monsterhunt;

import com.melsavik.monsterhunt.entity.StateEntity;

/**
 * Hands the expired entity to the board's item-one handler.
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
		MonsterBoard.releaseItemOneSprite(scene, entity);
	}
}
