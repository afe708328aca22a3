package org.anddev.andengine.c.c;

/** Stand-in for the game engine: the screen orientation. */
public enum b {
	PORTRAIT
}
