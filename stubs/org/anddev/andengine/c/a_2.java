package org.anddev.andengine.c;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

import org.anddev.andengine.d.c.b_2;

/** Stand-in for the game engine: the engine, which runs the update loop on the main Looper and dispatches touches. */
public class a_2 {
	private final org.anddev.andengine.c.a.a_2 camera;
	private final org.anddev.andengine.a.a.c music = new org.anddev.andengine.a.a.c();
	private final org.anddev.andengine.opengl.c.e textures = new org.anddev.andengine.opengl.c.e();
	private final org.anddev.andengine.a.b.c sounds = new org.anddev.andengine.a.b.c();
	private final ArrayList<Runnable> queue = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private b_2 scene;
	private long last;

	/** One frame: the queued runnables, then the scene's update with the seconds since the last frame. */
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			handler.postDelayed(this, 16);
			final long now = SystemClock.uptimeMillis();
			final float seconds = (now - last) / 1000f;
			last = now;
			final Runnable[] runs = queue.toArray(new Runnable[0]);
			queue.clear();
			for (Runnable r : runs) {
				r.run();
			}
			scene.h(seconds);
		}
	};

	public a_2(org.anddev.andengine.c.c.a_2 options) {
		camera = options.a();
	}

	/** Sets the scene. */
	public void a(b_2 scene) {
		this.scene = scene;
	}

	/** Queues r for the start of the next frame. */
	public void a(Runnable r) {
		queue.add(r);
	}

	/** Starts the loop. */
	public void b() {
		handler.removeCallbacks(frame);
		last = SystemClock.uptimeMillis();
		handler.postDelayed(frame, 16);
	}

	/** Stops the loop. */
	public void c() {
		handler.removeCallbacks(frame);
	}

	/** The camera. */
	public org.anddev.andengine.c.a.a_2 d() {
		return camera;
	}

	/** The music manager. */
	public org.anddev.andengine.a.a.c e() {
		return music;
	}

	/** The texture manager. */
	public org.anddev.andengine.opengl.c.e f() {
		return textures;
	}

	/** The sound manager. */
	public org.anddev.andengine.a.b.c g() {
		return sounds;
	}

	/** Hands a touch, in scene coordinates, to the scene. */
	public boolean a(org.anddev.andengine.e.a.a_2 event) {
		return scene.a(event);
	}
}
