package org.anddev.andengine.d.a;

import org.anddev.andengine.d.c_2;

/** Stand-in for the game engine: moves an entity from one position to another, eased. */
public class f extends c {
	private final float fromX;
	private final float toX;
	private final float fromY;
	private final float toY;
	private final org.anddev.andengine.g.a.a.c ease;

	public f(float seconds, float fromX, float toX, float fromY, float toY, org.anddev.andengine.g.a.a.c ease) {
		this(seconds, fromX, toX, fromY, toY, null, ease);
	}

	public f(float seconds, float fromX, float toX, float fromY, float toY, d listener, org.anddev.andengine.g.a.a.c ease) {
		super(seconds, listener);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
		this.ease = ease;
	}

	/** A fresh copy. */
	public f a() {
		return new f(duration, fromX, toX, fromY, toY, listener, ease);
	}

	@Override
	void b(float progress, c_2 entity) {
		final float p = ease.a(progress);
		entity.a_(fromX * (1 - p) + toX * p, fromY * (1 - p) + toY * p);
	}
}
