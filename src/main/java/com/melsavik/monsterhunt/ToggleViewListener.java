/*
 * Callback whose a() calls toggleView on the start button's activity to switch between menu and
 * level grid.
 */
package com.melsavik.monsterhunt;

final class ToggleViewListener implements org.anddev.andengine.d.e.b {
    final StartButton button;

    ToggleViewListener(StartButton startButton) {
		button = startButton;
	}

	@Override
    public final void a() {
		button.activity.toggleView();
	}
}
