package org.anddev.andengine.c.a;

/** Stand-in for the game engine: the camera, which gives the scene its size. */
public class a_2 {
	private final float width;
	private final float height;

	public a_2(float width, float height) {
		this.width = width;
		this.height = height;
	}

	/** Width. */
	public float a() {
		return width;
	}

	/** Height. */
	public float b() {
		return height;
	}

	/** Nothing to set up without a renderer. */
	public void f() {
	}
}
