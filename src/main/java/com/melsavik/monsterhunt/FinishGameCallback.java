/*
 * Callback whose a() calls finish on the activity held by the given MenuButton.
 */
package com.melsavik.monsterhunt;

final class FinishGameCallback implements org.anddev.andengine.d.e.b {
	final MenuButton task;

	FinishGameCallback(MenuButton task) {
		this.task = task;
	}

	@Override
	public final void a() {
		task.activity.finish();
	}
}
