/*
 * Packs two calls on one StateEntity into a Runnable, m() and then setEnabled(false), so whoever
 * holds the task always runs both together and in that order.
 */
package com.melsavik.monsterhunt;

import com.melsavik.monsterhunt.entity.StateEntity;

/**
 * Runnable that calls m() on the entity, then clears its flag.
 */
final class ReleaseBombTask implements Runnable {
	final MonsterBoard scene;
	private final StateEntity entity;

	ReleaseBombTask(MonsterBoard scene, StateEntity entity) {
		this.scene = scene;
		this.entity = entity;
	}

	@Override
	final public void run() {
		entity.m();
		// Cleared only after m(), so the flag stays set until then.
		entity.setEnabled(false);
	}
}
