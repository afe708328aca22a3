/*
 * Its a callback slides the MonsterBoard's board out; the b callback does nothing.
 */
package com.melsavik.monsterhunt;

final class ResumeGameListener implements org.anddev.andengine.d.a.d {
	final MonsterBoard scene;

	ResumeGameListener(MonsterBoard scene) {
		this.scene = scene;
	}

	@Override
	final public void a(Object obj) {
		MonsterBoard.slideBoardOut(scene);
	}

	@Override
	final public void b(Object obj) {
	}
}
