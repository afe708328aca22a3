package org.anddev.andengine.c.b;

/** Stand-in for the game engine: an update handler, run by its scene every frame. */
public interface a_2 {
	/** One frame, with the seconds elapsed. */
	void a(float secondsElapsed);

	/** Reset. */
	void a();
}
