package org.anddev.andengine.opengl.c.a.a;

import java.util.ArrayList;

import org.anddev.andengine.opengl.c.f;

/** Stand-in for the game engine: a texture atlas, which holds regions loaded into it. */
public class a_2 {
	final ArrayList<org.anddev.andengine.opengl.c.c.b> regions = new ArrayList<>();

	public a_2(int width, int height, f options) {
	}

	/** Clears what the atlas holds. */
	public void i() {
		regions.clear();
	}
}
