package org.anddev.andengine.opengl.d;

import javax.microedition.khronos.opengles.GL10;

/** Stand-in for the game engine: GL helpers. */
public class b {
	/** Pops the matrix. */
	public static void e(GL10 gl) {
		gl.glPopMatrix();
	}

	/** Pushes the matrix. */
	public static void f(GL10 gl) {
		gl.glPushMatrix();
	}
}
