/*
 * Runs the launcher activity through Robolectric's lifecycle, lets its posted work run for one
 * second of looper time, then reads its static settings and instance fields to print the state it
 * reached.
 */
package com.melsavik.monsterhunt;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The program's start: Robolectric is its host, so this starts the launcher activity on a
 * 480 x 800 screen, runs its engine loop for a second and prints what the menu shows.
 * Run with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class Start {
	@Test
	public void start() {
		// setupActivity drives create, start and resume and makes the activity visible, so
		// whatever those callbacks do has run when it returns.
		final JewelsLinkActivity menu = Robolectric.setupActivity(JewelsLinkActivity.class);
		// At one frame per 16 ms, one second is about 62 frames, if the loop was started during
		// setup.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		System.out.println("screen " + JewelsLinkActivity.screenWidth + " x " + JewelsLinkActivity.screenHeight);
		System.out.println("menu state " + menu.state
				+ (menu.surfaceView.getVisibility() == View.VISIBLE ? ", menu surface shown" : ", level grid shown"));
		System.out.println("music " + (JewelsLinkActivity.musicOn ? "on" : "off")
				+ ", effects " + (JewelsLinkActivity.effectOn ? "on" : "off"));
		System.out.println("levels open " + menu.topLevel + " of " + menu.levelAdapter.getCount());
	}
}
