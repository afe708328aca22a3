package com.melsavik.monsterhunt;

final class ResumeTask implements Runnable {
	final SlideOutFinishedListener owner;
	
	ResumeTask(SlideOutFinishedListener sceneCallback) {
		owner = sceneCallback;
	}
	
	@Override
    public final void run() {
		// The overlay is hidden before MonsterBoard.reshuffleBoard deals the board again.
		owner.owner.overlay.c(false);
		MonsterBoard.reshuffleBoard(owner.owner);
	}
}
