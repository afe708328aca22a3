package com.melsavik.monsterhunt;

final class SceneCallback implements org.anddev.andengine.d.a.d {
	final MonsterBoard owner;
	
	SceneCallback(MonsterBoard monsterBoard) {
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
