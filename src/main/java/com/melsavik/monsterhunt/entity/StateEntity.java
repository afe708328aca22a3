/*
 * Sprite placed at 0,0 that carries an int value and an enabled flag, starting at 0 and false,
 * changed only through the setters.
 */
package com.melsavik.monsterhunt.entity;

public final class StateEntity extends org.anddev.andengine.d.e.a {
	private int value;
	private boolean enabled;

	public StateEntity(
			org.anddev.andengine.opengl.c.c.c pTextureRegion) {
		super(0.0f, 0.0f, pTextureRegion);
	}

	public final void setValue(int value) {
		this.value = value;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final int getValue() {
		return value;
	}

	public final boolean isEnabled() {
		return enabled;
	}
}
