/*
 * Sprite whose a(GL10) override calls b.f(pGL) and, when n is nonzero, turns the drawing n degrees
 * about the Y axis through (o, p); its camera overload calls the superclass and then b.e(pGL).
 */
package com.melsavik.monsterhunt;

import javax.microedition.khronos.opengles.GL10;

final class RotatingSprite extends org.anddev.andengine.d.e.d {
	final MonsterBoard owner;

	RotatingSprite(MonsterBoard monsterBoard, final org.anddev.andengine.opengl.c.c.b texture) {
		super(0, 0, texture);
		owner = monsterBoard;
	}
	
	@Override
	protected final void a(GL10 pGL) {
		org.anddev.andengine.opengl.d.b.f(pGL);
		final float rot = this.n;
		if (rot != 0) {
			final float rx = this.o;
			final float ry = this.p;
			// rotate around the Y axis through the rotation center
			pGL.glTranslatef(rx, ry, 0);
			pGL.glRotatef(rot, 0.0f, 1.0f, 0.0f);
			pGL.glTranslatef(-rx, -ry, 0);
		}
	}

	@Override
	protected final void a(GL10 pGL, org.anddev.andengine.c.a.a_2 pCamera) {
		super.a(pGL, pCamera);
		org.anddev.andengine.opengl.d.b.e(pGL);
	}
}
