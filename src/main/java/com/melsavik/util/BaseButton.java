/*
 * Base for the game's buttons: subclasses write only onClick, and the one-argument constructor
 * places the sprite at 0, 0.
 */
package com.melsavik.util;

/**
 * A tiled sprite that acts as a button: a touch going down on it calls onClick(), where the
 * subclass plays its click and press animation before its callback. The touch is always taken.
 */
public abstract class BaseButton extends org.anddev.andengine.d.e.a {

	public BaseButton(org.anddev.andengine.opengl.c.c.c region) {
		this(0, 0, region);
	}

	public BaseButton(float x, float y, org.anddev.andengine.opengl.c.c.c region) {
		super(x, y, region);
	}

	public abstract void onClick();

	@Override
	public boolean a(org.anddev.andengine.e.a.a_2 touchEvent) {
		// Only ACTION_DOWN clicks, so the moves and the lift of the same touch add no second
		// click; true is returned for every action so the whole touch is claimed.
		if (touchEvent.e() == android.view.MotionEvent.ACTION_DOWN) {
			onClick();
		}
		return true;
	}
}
