package org.anddev.andengine.opengl.c.a.a;

import java.util.ArrayList;

import org.anddev.andengine.opengl.c.f;

/** Stand-in for the game engine: a texture atlas, which holds the images loaded into it (their asset paths). */
public class a_2 {
	final ArrayList<String> images = new ArrayList<>();

	public a_2(int width, int height, f options) {
	}

	/** Clears what the atlas holds. */
	public void i() {
		images.clear();
	}
}
