package org.anddev.andengine.opengl.c;

/** Stand-in for the game engine: texture options. */
public class f {
	public static final f i = new f();
}
