/*
 * A click calls buttonSound.e() when effectOn is set, then hands a(...) the same {50,50,50} and
 * {0,1,0} arrays as HelpButton plus a MoreClickListener.
 */
package com.melsavik.monsterhunt;

import com.melsavik.util.BaseButton;

final class MoreButton extends BaseButton {
    final JewelsLinkActivity activity;
    MoreButton(JewelsLinkActivity mainActivity, final org.anddev.andengine.opengl.c.c.c moreRegion) {
        super(165, 519, moreRegion);
        activity = mainActivity;
    }
    
	@Override
    public final void onClick() {
		if(JewelsLinkActivity.effectOn) {
			JewelsLinkActivity.buttonSound.e();
		}
		this.a(new long[]{50, 50, 50}, new int[]{0, 1, 0}, 0, new MoreClickListener(this));
	}
}
