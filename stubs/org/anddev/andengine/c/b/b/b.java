package org.anddev.andengine.c.b.b;

/** Stand-in for the game engine: a timer handler, which calls its callback once its time is up. */
public class b implements org.anddev.andengine.c.b.a_2 {
	private final float seconds;
	private final a callback;
	private float elapsed;
	private boolean done;

	public b(float seconds, a callback) {
		this.seconds = seconds;
		this.callback = callback;
	}

	@Override
	public void a(float secondsElapsed) {
		if (done) {
			return;
		}
		elapsed += secondsElapsed;
		if (elapsed >= seconds) {
			done = true;
			callback.a(this);
		}
	}

	@Override
	public void a() {
		elapsed = 0;
		done = false;
	}
}
