/*
 * On a touch whose e() is 0, flips the shared effectOn flag, reloads effectAtlas with effecton.png
 * or effectoff.png and commits the flag under "effect", which c() reads on the next load.
 */
package com.melsavik.monsterhunt;

import android.content.Context;
import android.content.SharedPreferences;

final class EffectToggleSprite extends org.anddev.andengine.d.e.d {
    final JewelsLinkActivity activity;

    EffectToggleSprite(JewelsLinkActivity mainActivity, final org.anddev.andengine.opengl.c.c.b effectRegion) {
        super(390, 610, effectRegion);
        activity = mainActivity;
    }
    
	@Override
    public final boolean a(
			final org.anddev.andengine.e.a.a_2 touchEvent) {
		if (touchEvent.e() == 0) {
			// The check runs before the flip, so switching effects off still calls buttonSound.e()
			// and switching them on does not.
			if (JewelsLinkActivity.effectOn) {
				JewelsLinkActivity.buttonSound.e();
			}
			JewelsLinkActivity.effectOn = !JewelsLinkActivity.effectOn;
			activity.effectAtlas.i();
			org.anddev.andengine.opengl.c.a.a.b.a(activity.effectAtlas, activity,
					JewelsLinkActivity.effectOn ? "effecton.png"
							: "effectoff.png");
			SharedPreferences pref = activity.getSharedPreferences("data", Context.MODE_APPEND);
			SharedPreferences.Editor editor = pref.edit();
			editor.putBoolean("effect", JewelsLinkActivity.effectOn);
			editor.commit();
		}
		return true;
	}
}
