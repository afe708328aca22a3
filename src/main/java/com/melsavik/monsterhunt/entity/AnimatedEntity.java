/*
 * Sprite of 84 by 71 whose phase, 4 down to 1, maps to a base index: 4 to 0, 3 to 9, 2 to 18, any
 * other to 27.
 */
package com.melsavik.monsterhunt.entity;

public final class AnimatedEntity extends org.anddev.andengine.d.e.a {
	private int phase;
	private long[] durations;

	public AnimatedEntity(
			org.anddev.andengine.opengl.c.c.c region) {
		super(84.0f, 71.0f, region, (byte) 0);

		// Ten equal durations of 60, shared by each index range advancePhase passes.
		durations = new long[10];

		for (int i = 0; i < durations.length; ++i) {
			durations[i] = 60L;
		}
	}

	public final void setPhase(int phase) {
		this.phase = phase;

		if (phase == 4) {
			d(0);
		} else if (phase == 3) {
			d(9);
		} else if (phase == 2) {
			d(18);
		} else {
			d(27);
		}
	}

	/**
	 * Lowers phase by one from 4, 3 or 2 and passes the range of the phase it left; for example 3
	 * becomes 2 with a_(9) and range 9 to 18, while phase 1 or below stays and only calls d(27).
	 */
	public final void advancePhase() {
		if (phase == 2) {
			phase = 1;
			a_(18);
			a(durations, 18, 27);
		} else if (phase == 3) {
			phase = 2;
			a_(9);
			a(durations, 9, 18);
		} else if (phase == 4) {
			phase = 3;
			a(durations, 0, 9);
		} else {
			d(27);
		}
	}

	public final int getPhase() {
		return phase;
	}
}
