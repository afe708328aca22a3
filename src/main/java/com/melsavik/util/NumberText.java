/*
 * Shows a whole number as a row of tile sprites, one per digit place, built once in the
 * constructor and added to the chosen parent. setPosition lays the places side by side, and
 * setValue calls c() on each place with whether it is in use and passes each decimal digit to d().
 * getValue returns the last value set, not anything read back from the sprites.
 */
package com.melsavik.util;

import org.anddev.andengine.d.c_2;

/**
 * A whole number drawn with the digit tiles 0 to 9 of a tiled region, one sprite per digit
 * place, left-aligned; places past the number's length are hidden. The digits go on the
 * scene's layer 3 (the HUD) when onLayer is set, else on the scene itself.
 */
public final class NumberText {
	private final org.anddev.andengine.d.e.a[] digits;
	private final float digitWidth;
	private int value;

	public NumberText(int places, float width, float height, boolean onLayer,
			org.anddev.andengine.opengl.c.c.c region, org.anddev.andengine.d.c.b_2 scene) {
		final c_2 parent = onLayer ? scene.c(3) : scene;
		digits = new org.anddev.andengine.d.e.a[places];
		// Each place gets an equal share: width 90 over 3 places gives 30 per digit.
		digitWidth = width / places;
		for (int i = 0; i < places; i++) {
			// Every place is a sprite of digitWidth by height built from region.p(), added to the
			// parent in order.
			digits[i] = new org.anddev.andengine.d.e.a(digitWidth, height, region.p(), (byte) 0);
			parent.b(digits[i]);
		}
	}

	public final void reset() {
		setValue(0);
	}

	public final void setPosition(float x, float y) {
		for (int i = 0; i < digits.length; i++) {
			// Place i starts digitWidth to the right of place i - 1, so the number reads left to
			// right from x.
			digits[i].a_(x + i * digitWidth, y);
		}
	}

	public final void setValue(int value) {
		this.value = value;
		final String text = String.valueOf(value);
		// For 47 with 3 places the text is "47": place 0 gets d(4), place 1 gets d(7), place 2
		// gets c(false). A number with more digits than places shows only its leading digits.
		for (int i = 0; i < digits.length; i++) {
			digits[i].c(i < text.length());
			if (i < text.length()) {
				digits[i].d(text.charAt(i) - '0');
			}
		}
	}

	public final int getValue() {
		return value;
	}
}
