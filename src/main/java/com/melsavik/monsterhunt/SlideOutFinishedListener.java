package com.melsavik.monsterhunt;

/**
 * Two-callback listener owned by a MonsterBoard: a(Object) posts a ResumeTask built on this
 * listener to the board's activity, and the task can reach the board again through the owner
 * field.
 */
final class SlideOutFinishedListener implements org.anddev.andengine.d.a.d {
	final MonsterBoard owner;
	
	SlideOutFinishedListener(MonsterBoard monsterBoard) {
		owner = monsterBoard;
	}
	
	@Override
	public final void a(Object pData) {
		// Only a() acts; b() ignores its data. The work is passed to the activity through
		// ResumeTask.
		owner.activity.a(new ResumeTask(this));
	}
	@Override
	public final void b(Object pData) {
	}
}
