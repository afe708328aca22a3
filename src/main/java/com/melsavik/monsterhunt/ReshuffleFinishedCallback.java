/*
 * Callback handed the finished b object: it sets owner.state to 5, passes that same object to
 * scene.b(), calls n() on scene layer 2 and finally asks the activity for sound effect 2.
 */
package com.melsavik.monsterhunt;

/**
 * Once the reshuffled gems have dropped in: state 5, the timer unregistered and sound 2.
 */
final class ReshuffleFinishedCallback implements org.anddev.andengine.c.b.b.a {
	final MonsterBoard owner;
	
	ReshuffleFinishedCallback(MonsterBoard monsterBoard) {
		owner = monsterBoard;
	}
	
	@Override
	public final void a(org.anddev.andengine.c.b.b.b des) {
		owner.state = 5;
		owner.scene.b(des);
		owner.scene.c(2).n();
		owner.activity.playSoundEffect(2);
	}
}
