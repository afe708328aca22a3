package org.anddev.andengine.d.c;

/** Stand-in for the game engine: a scene touch listener, told of touches no touch area took. */
public interface d {
	boolean a(org.anddev.andengine.e.a.a_2 event);
}
