package org.anddev.andengine.d.e;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.d.c_2;

/** Stand-in for the game engine: a sprite, a sized entity showing a texture region; it is a touch area. */
public class d extends c_2 implements org.anddev.andengine.d.c.e {
	private float width;
	private float height;
	/** Rotation centre. */
	protected float o;
	protected float p;

	/** At x, y with the region's size. */
	public d(float x, float y, org.anddev.andengine.opengl.c.c.b region) {
		this(region.b(), region.c(), region, (byte) 0);
		a_(x, y);
	}

	/** At 0, 0 with size width × height. */
	public d(float width, float height, org.anddev.andengine.opengl.c.c.b region, byte unused) {
		this.width = width;
		this.height = height;
		o = width / 2;
		p = height / 2;
	}

	/** Width. */
	public float a_() {
		return width;
	}

	/** Height. */
	public float u() {
		return height;
	}

	/** Width. */
	public float g() {
		return width;
	}

	public void d(float width) {
		this.width = width;
	}

	public void e(float height) {
		this.height = height;
	}

	/** A touch that hit the sprite; not taken unless overridden. */
	@Override
	public boolean a(org.anddev.andengine.e.a.a_2 event) {
		return false;
	}

	/** Hit test on the sprite's rectangle in scene coordinates. */
	@Override
	public boolean c(float x, float y) {
		final float left = k();
		final float top = l();
		return x >= left && x < left + width && y >= top && y < top + height;
	}

	/** Drawing hook (there is no renderer, so never called). */
	protected void a(GL10 gl) {
	}

	/** Drawing hook (there is no renderer, so never called). */
	protected void a(GL10 gl, org.anddev.andengine.c.a.a_2 camera) {
	}
}
