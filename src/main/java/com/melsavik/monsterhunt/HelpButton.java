/*
 * A click calls buttonSound.e() when effectOn is set, then hands a(...) the arrays {50,50,50} and
 * {0,1,0} plus a HelpClickListener, whose a() opens the help dialog.
 */
package com.melsavik.monsterhunt;

import com.melsavik.util.BaseButton;

final class HelpButton extends BaseButton {
    final JewelsLinkActivity activity;
    HelpButton(JewelsLinkActivity mainActivity, final org.anddev.andengine.opengl.c.c.c helpRegion) {
        super(248, 314, helpRegion);
        activity = mainActivity;
    }
    
	@Override
    public final void onClick() {
		if(JewelsLinkActivity.effectOn) {
			JewelsLinkActivity.buttonSound.e();
		}
		this.a(new long[]{50, 50, 50}, new int[]{0, 1, 0}, 0, new HelpClickListener(this));
	}
}
