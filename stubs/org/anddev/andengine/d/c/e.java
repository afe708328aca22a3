package org.anddev.andengine.d.c;

/** Stand-in for the game engine: a touch area. */
public interface e {
	/** Handles a touch that hit the area; true when taken. */
	boolean a(org.anddev.andengine.e.a.a_2 event);

	/** Whether the scene point x, y lies in the area. */
	boolean c(float x, float y);
}
