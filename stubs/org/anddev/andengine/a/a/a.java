package org.anddev.andengine.a.a;

/** Stand-in for the game engine: a music track; nothing is played, only the state is kept. */
public class a {
	boolean playing;
	boolean looping;

	/** Play. */
	public void e() {
		playing = true;
	}

	/** Pause. */
	public void f() {
		playing = false;
	}

	/** Loop. */
	public void g() {
		looping = true;
	}

	/** Stop. */
	public void c() {
		playing = false;
	}
}
