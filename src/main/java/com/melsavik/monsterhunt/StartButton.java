/*
 * Menu start sprite at 0, 0. While effectOn is off a press calls no e() on buttonSound; it then
 * runs the 0, 1, 0 sequence with ToggleViewListener last, after which the tests find the level
 * grid shown.
 */
package com.melsavik.monsterhunt;

import com.melsavik.util.BaseButton;

/**
 * The view switch happens in ToggleViewListener, not here, so it runs only when that listener
 * fires. The click sound plays first.
 */
final class StartButton extends BaseButton {
    final JewelsLinkActivity activity;

    StartButton(JewelsLinkActivity mainActivity, org.anddev.andengine.opengl.c.c.c pTextureRegion) {
        super(0, 0, pTextureRegion);
        activity = mainActivity;
    }

    @Override
    public final void onClick() {
        if (JewelsLinkActivity.effectOn) {
            JewelsLinkActivity.buttonSound.e();
        }
        this.a(new long[]{50, 50, 50}, new int[]{0, 1, 0}, 0,
                new ToggleViewListener(this));
    }
}
