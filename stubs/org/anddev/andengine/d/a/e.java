package org.anddev.andengine.d.a;

import org.anddev.andengine.d.c_2;

/** Stand-in for the game engine: runs a modifier once and reports to its listener. */
public class e extends c {
	private final c modifier;

	public e(c modifier) {
		this(modifier, null);
	}

	public e(c modifier, d listener) {
		super(modifier.duration, listener);
		this.modifier = modifier;
	}

	@Override
	void b(float progress, c_2 entity) {
		modifier.b(progress, entity);
	}
}
