package org.anddev.andengine.g.a.a;

/** Stand-in for the game engine: ease in and out (quadratic). */
public class b implements c {
	private static final b shared = new b();

	public static b a() {
		return shared;
	}

	@Override
	public float a(float progress) {
		final float rest = 1 - progress;
		return progress < 0.5f ? 2 * progress * progress : 1 - 2 * rest * rest;
	}
}
