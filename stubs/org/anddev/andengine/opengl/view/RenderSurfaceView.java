/*
 * A plain View that draws nothing, unlike the engine's GL surface; it only rescales touches to
 * camera units.
 */
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** Stand-in for the game engine: the render surface, a View that hands its touches to the engine in scene coordinates. */
public class RenderSurfaceView extends View {
	private org.anddev.andengine.c.a_2 engine;

	public RenderSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Joins the view to the engine. */
	public void a(org.anddev.andengine.c.a_2 engine) {
		this.engine = engine;
	}

	/** Scales by camera size / view size (1 while the view has no size). */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final org.anddev.andengine.c.a.a_2 camera = engine.d();
		final float scaleX = getWidth() == 0 ? 1 : camera.a() / getWidth();
		final float scaleY = getHeight() == 0 ? 1 : camera.b() / getHeight();
		engine.a(new org.anddev.andengine.e.a.a_2(event.getActionMasked(), event.getX() * scaleX, event.getY() * scaleY));
		return true;
	}
}
