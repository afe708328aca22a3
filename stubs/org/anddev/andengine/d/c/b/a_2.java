package org.anddev.andengine.d.c.b;

import org.anddev.andengine.d.c.b_2;

/** Stand-in for the game engine: a scene over the camera. */
public class a_2 extends b_2 {
	public a_2(org.anddev.andengine.c.a.a_2 camera) {
	}
}
