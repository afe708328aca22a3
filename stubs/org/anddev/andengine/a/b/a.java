package org.anddev.andengine.a.b;

/** Stand-in for the game engine: a sound; nothing is played, only the plays are counted. */
public class a {
	int plays;

	/** Play. */
	public void e() {
		plays++;
	}
}
