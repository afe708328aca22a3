package com.melsavik.monsterhunt;

final class ResumeTask implements Runnable {
	final SceneCallback owner;
	
	ResumeTask(SceneCallback sceneCallback) {
		owner = sceneCallback;
	}
	
	@Override
    public final void run() {
		// The overlay call runs before MonsterBoard.resumeGame.
		owner.owner.overlay.c(false);
		MonsterBoard.resumeGame(owner.owner);
	}
}
