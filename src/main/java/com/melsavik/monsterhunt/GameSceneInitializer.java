package com.melsavik.monsterhunt;

/**
 * Sets the board state to 5 before des is attached to the scene and sound 2 plays.
 */
final class GameSceneInitializer implements org.anddev.andengine.c.b.b.a {
	final MonsterBoard owner;
	
	GameSceneInitializer(MonsterBoard monsterBoard) {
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
