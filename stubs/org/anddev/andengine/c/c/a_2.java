package org.anddev.andengine.c.c;

/** Stand-in for the game engine: the engine options. */
public class a_2 {
	private final org.anddev.andengine.c.a.a_2 camera;

	public a_2(b orientation, org.anddev.andengine.c.c.a.c policy, org.anddev.andengine.c.a.a_2 camera) {
		this.camera = camera;
	}

	/** An option the stand-in has no use for. */
	public a_2 i() {
		return this;
	}

	/** An option the stand-in has no use for. */
	public a_2 k() {
		return this;
	}

	/** The camera. */
	public org.anddev.andengine.c.a.a_2 a() {
		return camera;
	}
}
