package org.anddev.andengine.d.a;

import org.anddev.andengine.d.c_2;

/** Stand-in for the game engine: spins an entity's rotation from 0 to 360 degrees. */
public class g extends c {
	public g(float seconds) {
		super(seconds, null);
	}

	@Override
	void b(float progress, c_2 entity) {
		entity.f(360 * progress);
	}
}
