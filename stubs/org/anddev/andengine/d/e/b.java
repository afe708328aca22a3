package org.anddev.andengine.d.e;

/** Stand-in for the game engine: an animation listener. */
public interface b {
	/** The animation ended. */
	void a();
}
