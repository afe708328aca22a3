/*
 * Loads resources and builds the scene inside onCreate, unlike the engine's activity, which does
 * so on its first resume.
 */
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.anddev.andengine.c.a_2;
import org.anddev.andengine.d.c.b_2;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

/** Stand-in for the game engine: the activity base, which builds the engine, loads and runs the scene. */
public abstract class LayoutGameActivity extends Activity {
	/** The engine, set first thing in onCreate. */
	public a_2 ai;

	/** Called on every resume, before the loop starts. */
	public abstract void a();

	/** Creates the engine. */
	public abstract a_2 b();

	/** Loads textures, sounds and data. */
	public abstract void c();

	/** Builds the scene. */
	public abstract b_2 d();

	/** The layout id. */
	protected abstract int e();

	/** The id of the RenderSurfaceView in that layout. */
	protected abstract int f();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ai = b();
		setContentView(e());
		((RenderSurfaceView) findViewById(f())).a(ai);
		c();
		ai.a(d());
		d_();
	}

	/** Called once the scene is built. */
	protected void d_() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		e_();
	}

	/** Resumes the game, then starts the loop. */
	protected void e_() {
		a();
		ai.b();
	}

	@Override
	protected void onPause() {
		super.onPause();
		ai.c();
	}

	/** The sound manager. */
	public org.anddev.andengine.a.b.c j() {
		return ai.g();
	}

	/** Runs r on the update loop, before the next frame's update. */
	public void a(Runnable r) {
		ai.a(r);
	}
}
