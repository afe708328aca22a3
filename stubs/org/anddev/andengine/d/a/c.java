package org.anddev.andengine.d.a;

import org.anddev.andengine.d.c_2;

/** Stand-in for the game engine: the modifier base, which runs for a duration and reports its start and finish. */
public abstract class c {
	final float duration;
	final d listener;
	private float elapsed;
	private boolean started;

	c(float duration, d listener) {
		this.duration = duration;
		this.listener = listener;
	}

	/** Advances by the seconds elapsed on entity; true once finished. */
	public boolean a(float seconds, c_2 entity) {
		if (!started) {
			started = true;
			if (listener != null) {
				listener.b(entity);
			}
		}
		elapsed = Math.min(elapsed + seconds, duration);
		b(duration == 0 ? 1 : elapsed / duration, entity);
		if (elapsed < duration) {
			return false;
		}
		if (listener != null) {
			listener.a(entity);
		}
		return true;
	}

	/** Applies the progress, 0 to 1, to entity. */
	abstract void b(float progress, c_2 entity);
}
