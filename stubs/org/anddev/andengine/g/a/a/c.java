package org.anddev.andengine.g.a.a;

/** Stand-in for the game engine: an ease function, from progress 0..1 to eased 0..1. */
public interface c {
	float a(float progress);
}
