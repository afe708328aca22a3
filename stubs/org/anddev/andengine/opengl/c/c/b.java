package org.anddev.andengine.opengl.c.c;

/** Stand-in for the game engine: a texture region. */
public class b {
	private final float width;
	private final float height;

	public b(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float b() {
		return width;
	}

	public float c() {
		return height;
	}
}
