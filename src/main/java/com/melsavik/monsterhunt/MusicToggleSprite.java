/*
 * On a touch whose e() is 0, flips the shared musicOn flag, reloads musicAtlas with musicon.png or
 * musicoff.png, commits the flag under "music" and calls backgroundMusic.e() when music is now on
 * or f() when it is off.
 */
package com.melsavik.monsterhunt;

import android.content.Context;
import android.content.SharedPreferences;

final class MusicToggleSprite extends org.anddev.andengine.d.e.d {
    final JewelsLinkActivity activity;

    MusicToggleSprite(JewelsLinkActivity mainActivity, final org.anddev.andengine.opengl.c.c.b musicRegion) {
        super(0, 610, musicRegion);
        activity = mainActivity;
    }
    
	@Override
    public final boolean a(
			final org.anddev.andengine.e.a.a_2 touchEvent) {
		if (touchEvent.e() == 0) {
			// Gated by effectOn, not musicOn.
			if (JewelsLinkActivity.effectOn) {
				JewelsLinkActivity.buttonSound.e();
			}
			JewelsLinkActivity.musicOn = !JewelsLinkActivity.musicOn;
			activity.musicAtlas.i();
			org.anddev.andengine.opengl.c.a.a.b.a(activity.musicAtlas, activity,
					JewelsLinkActivity.musicOn ? "musicon.png"
							: "musicoff.png");
			
			SharedPreferences pref = activity.getSharedPreferences("data", Context.MODE_APPEND);
			SharedPreferences.Editor editor = pref.edit();
			editor.putBoolean("music", JewelsLinkActivity.musicOn);
			editor.commit();

			if (JewelsLinkActivity.musicOn) {
				JewelsLinkActivity.backgroundMusic.e();
			} else {
				JewelsLinkActivity.backgroundMusic.f();
			}
		}
		// Every event is reported as handled, including those whose e() is not 0.
		return true;
	}
}
