/*
 * Runnable holding one StateEntity; run() makes the same two calls as the other release tasks, m()
 * and then setEnabled(false), and keeps no state of its own.
 */
package com.melsavik.monsterhunt;

import com.melsavik.monsterhunt.entity.StateEntity;

/**
 * Same steps as ReleaseBombTask: m() first, then clear the flag.
 */
final class ReleaseRayTask implements Runnable {
	final MonsterBoard scene;
	private final StateEntity entity;

	ReleaseRayTask(MonsterBoard scene, StateEntity entity) {
		this.scene = scene;
		this.entity = entity;
	}

	@Override
	final public void run() {
		entity.m();
		// Cleared only after m() has run.
		entity.setEnabled(false);
	}
}
