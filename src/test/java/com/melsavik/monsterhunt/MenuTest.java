/*
 * Drives the menu activity through taps on its layer-1 sprites, back presses and grid item clicks,
 * after seeding the same "data" preferences the game writes. Helpers read fields through Play.get:
 * the plays counter and music flags on the static buttonSound and backgroundMusic, and the images
 * each atlas loaded. state 1 is the menu with the engine surface shown, state 2 the level grid
 * with the option view shown, and clicks() lets tests pin exactly when effects sound.
 */
package com.melsavik.monsterhunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.Arrays;

import org.anddev.andengine.d.c.b_2;
import org.anddev.andengine.d.e.d;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The menu's jobs: start, music and effect toggles, level grid, back, help, level choice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class MenuTest {
	/** Layer 1's sprites: start, help, more, music, effect. */
	static final int START = 0, HELP = 1, MUSIC = 3, EFFECT = 4;

	/** Saves int preferences ("data"), as a won level does. */
	static void save(Object... keysAndValues) {
		// Arguments alternate key and Integer value; all go into one edit committed at the end.
		final android.content.SharedPreferences.Editor e = RuntimeEnvironment.getApplication()
				.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			e.putInt((String) keysAndValues[i], (Integer) keysAndValues[i + 1]);
		}
		e.commit();
	}

	/** Saves int preferences, then starts the menu. */
	static ActivityController<JewelsLinkActivity> start(Object... keysAndValues) {
		save(keysAndValues);
		// setup() creates, starts and resumes the menu; 100 ms of idle lets its first frames run.
		final ActivityController<JewelsLinkActivity> c = Robolectric.buildActivity(JewelsLinkActivity.class).setup();
		Play.idle(100);
		return c;
	}

	/** Taps the middle of layer 1's sprite index and lets the press animation end. */
	static void tap(JewelsLinkActivity menu, int index) {
		final d s = (d) Play.<b_2>get(menu, "scene").c(1).c(index);
		// Centre of the sprite: its i() and j() plus half of a_() and u().
		Play.tap(menu, R.id.main_surface, s.i() + s.a_() / 2, s.j() + s.u() / 2);
		Play.idle(200);
	}

	/** Item position's child view id: its background's resource id, or -1 for a hidden view. */
	static int shown(GridView grid, int position, int id) {
		final View v = grid.getChildAt(position).findViewById(id);
		// Hidden views give -1; otherwise the resource the background drawable was made from, so
		// star and lock images compare by R.drawable id.
		return v.getVisibility() != View.VISIBLE ? -1 : shadowOf(v.getBackground()).getCreatedFromResId();
	}

	static void back(JewelsLinkActivity menu) {
		// A full DOWN and UP pair, then 100 ms for the menu to react.
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Play.idle(100);
	}

	static int clicks() {
		return Play.<Integer>get(JewelsLinkActivity.buttonSound, "plays");
	}

	static boolean playing() {
		return Play.<Boolean>get(JewelsLinkActivity.backgroundMusic, "playing");
	}

	static boolean saved(JewelsLinkActivity menu, String key) {
		// A missing key reads as true, so false proves the toggle was saved off.
		return menu.getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean(key, true);
	}

	static void assertMenu(JewelsLinkActivity menu) {
		assertEquals(1, menu.state);
		assertEquals(View.VISIBLE, menu.surfaceView.getVisibility());
		assertEquals(View.GONE, menu.optionView.getVisibility());
	}

	/**
	 * Fresh preferences: music and effects on, music looping, no click yet and the on icons
	 * loaded.
	 */
	@Test
	public void menuStartsWithMusic() {
		final JewelsLinkActivity menu = start().get();
		assertMenu(menu);
		assertTrue(JewelsLinkActivity.musicOn && JewelsLinkActivity.effectOn);
		assertTrue(playing());
		assertTrue(Play.<Boolean>get(JewelsLinkActivity.backgroundMusic, "looping"));
		assertEquals(0, clicks());
		assertEquals(Arrays.asList("gfx/mainbg.jpg"), Play.get(menu.bgAtlas, "images"));
		assertEquals(Arrays.asList("gfx/musicon.png"), Play.get(menu.musicAtlas, "images"));
		assertEquals(Arrays.asList("gfx/effecton.png"), Play.get(menu.effectAtlas, "images"));
	}

	/**
	 * Music off is saved and holds in a new menu; tapping again turns it back on and saves that.
	 */
	@Test
	public void musicIconTurnsMusicOffAndOnAndIsKept() {
		final ActivityController<JewelsLinkActivity> first = start();
		tap(first.get(), MUSIC);
		assertFalse(JewelsLinkActivity.musicOn || playing() || saved(first.get(), "music"));
		assertEquals(Arrays.asList("gfx/musicoff.png"), Play.get(first.get().musicAtlas, "images"));
		// The first menu is torn down before a second starts from the saved preferences.
		first.pause().stop().destroy();

		final JewelsLinkActivity menu = start().get();
		assertFalse(JewelsLinkActivity.musicOn || playing());
		assertEquals(Arrays.asList("gfx/musicoff.png"), Play.get(menu.musicAtlas, "images"));
		tap(menu, MUSIC);
		assertTrue(JewelsLinkActivity.musicOn && playing() && saved(menu, "music"));
		assertEquals(Arrays.asList("gfx/musicon.png"), Play.get(menu.musicAtlas, "images"));
	}

	/**
	 * The click follows the flag as it stood before a tap: turning effects off still clicks,
	 * turning them on does not, and taps in between stay silent.
	 */
	@Test
	public void effectIconTurnsClicksOffAndOn() {
		final JewelsLinkActivity menu = start().get();
		tap(menu, EFFECT);
		assertFalse(JewelsLinkActivity.effectOn || saved(menu, "effect"));
		assertEquals(Arrays.asList("gfx/effectoff.png"), Play.get(menu.effectAtlas, "images"));
		assertEquals(1, clicks());
		// Start and back while effects are off add no click.
		tap(menu, START);
		back(menu);
		assertMenu(menu);
		assertEquals(1, clicks());
		tap(menu, EFFECT);
		assertTrue(JewelsLinkActivity.effectOn && saved(menu, "effect"));
		assertEquals(Arrays.asList("gfx/effecton.png"), Play.get(menu.effectAtlas, "images"));
		assertEquals(1, clicks());
		tap(menu, START);
		// With effects on again, start clicks.
		assertEquals(2, clicks());
	}

	/**
	 * toplevel 4 opens levels 1 to 4; stars follow topScore1 to 3 (10000, 30000, 60000), and level
	 * 4 has none.
	 */
	@Test
	public void startShowsLevelGrid() {
		final JewelsLinkActivity menu = start("toplevel", 4, "topScore1", 10000, "topScore2", 30000,
				"topScore3", 60000, "topScore5", 60000).get();
		tap(menu, START);
		assertEquals(2, menu.state);
		assertEquals(View.GONE, menu.surfaceView.getVisibility());
		assertEquals(View.VISIBLE, menu.optionView.getVisibility());
		final GridView grid = menu.findViewById(R.id.levelChoose);
		// One grid item per level.
		assertEquals(245, grid.getCount());
		final int[] stars = {R.drawable.star1, R.drawable.star2, R.drawable.star3, R.drawable.star0};
		for (int p = 0; p < 4; p++) {
			assertEquals(R.drawable.unlock, shown(grid, p, R.id.levelimage));
			assertEquals(stars[p], shown(grid, p, R.id.starimage));
			assertEquals("" + (p + 1), ((TextView) grid.getChildAt(p).findViewById(R.id.level)).getText().toString());
		}
		// Levels 5 and 6 are locked with the number hidden and no star, even level 5 with a saved
		// 60000.
		for (int p = 4; p < 6; p++) {
			assertEquals(R.drawable.lock, shown(grid, p, R.id.levelimage));
			assertEquals(-1, shown(grid, p, R.id.level));
			assertEquals(R.drawable.star0, shown(grid, p, R.id.starimage));
		}
	}

	/**
	 * Back on the grid returns to the menu rather than finishing; start and back each click once.
	 */
	@Test
	public void backOnGridReturnsToMenu() {
		final JewelsLinkActivity menu = start().get();
		tap(menu, START);
		assertEquals(2, menu.state);
		back(menu);
		assertMenu(menu);
		assertFalse(menu.isFinishing());
		assertEquals(2, clicks());
	}

	/**
	 * Help opens HelpDialog and its close button dismisses it; help and close each click once.
	 */
	@Test
	public void helpOpensAndClosesDialog() {
		final JewelsLinkActivity menu = start().get();
		tap(menu, HELP);
		final Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof HelpDialog && dialog.isShowing());
		dialog.findViewById(R.id.clbutton).performClick();
		Play.idle(50);
		assertFalse(dialog.isShowing());
		assertEquals(2, clicks());
	}

	/**
	 * With toplevel 3, level 3 starts GameActivity with level extra 3 and clicks; level 4 is
	 * locked, so nothing starts and no click plays.
	 */
	@Test
	public void openLevelTapStartsGame() {
		final JewelsLinkActivity menu = start("toplevel", 3).get();
		tap(menu, START);
		final GridView grid = menu.findViewById(R.id.levelChoose);
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		final Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(3, intent.getIntExtra("level", 0));
		assertEquals(2, clicks());
		grid.performItemClick(grid.getChildAt(3), 3, 3);
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertEquals(2, clicks());
	}
}
