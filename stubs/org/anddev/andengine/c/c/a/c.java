package org.anddev.andengine.c.c.a;

/** Stand-in for the game engine: the resolution policy (there is no surface to size here). */
public class c {
	public c(float width, float height) {
	}
}
