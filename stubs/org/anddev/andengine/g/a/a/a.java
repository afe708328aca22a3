package org.anddev.andengine.g.a.a;

/** Stand-in for the game engine: ease out (quadratic). */
public class a implements c {
	private static final a shared = new a();

	public static a a() {
		return shared;
	}

	@Override
	public float a(float progress) {
		return progress * (2 - progress);
	}
}
