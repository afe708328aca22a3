/*
 * Checks the rules under the level grid and the level file: where the star images switch, that a
 * locked level stays locked, that the menu re-reads progress on resume, how parseGrid turns level
 * 11's text into rows, and that the level parser insists on a level attribute.
 */
package com.melsavik.monsterhunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.widget.GridView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.xml.sax.helpers.AttributesImpl;

/** The rules the level grid and the level file rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class LevelRulesTest {
	/** The menu started, then level's GameActivity started over it. */
	static GameActivity game(int level) {
		// The menu is started and paused first, as on a real launch, then the level's GameActivity
		// is built straight from an Intent with its level extra.
		MenuTest.start().pause();
		return Robolectric.buildActivity(GameActivity.class, new Intent().putExtra("level", level)).setup().get();
	}

	static AttributesImpl attributes(String... namesAndValues) {
		final AttributesImpl a = new AttributesImpl();
		// Takes name, value pairs, so the count must be even; each name serves as both local and
		// qualified name, in no namespace, with type CDATA.
		for (int i = 0; i < namesAndValues.length; i += 2) {
			a.addAttribute("", namesAndValues[i], namesAndValues[i], "CDATA", namesAndValues[i + 1]);
		}
		return a;
	}

	@Test
	public void starThresholdsAndRereadOnResume() {
		// Scores sit just below and at each mark, 9999 and 10000, 29999 and 30000, 59999 and
		// 60000, giving star0, 1, 1, 2, 2, 3, so 10000, 30000 and 60000 each reach the next star.
		final ActivityController<JewelsLinkActivity> c = MenuTest.start("toplevel", 6, "topScore1", 9999,
				"topScore2", 10000, "topScore3", 29999, "topScore4", 30000, "topScore5", 59999, "topScore6", 60000);
		MenuTest.tap(c.get(), MenuTest.START);
		final GridView grid = c.get().findViewById(R.id.levelChoose);
		final int[] stars = {R.drawable.star0, R.drawable.star1, R.drawable.star1, R.drawable.star2,
				R.drawable.star2, R.drawable.star3};
		for (int p = 0; p < 6; p++) {
			assertEquals("level " + (p + 1), stars[p], MenuTest.shown(grid, p, R.id.starimage));
		}
		// Level 7 is past toplevel 6 and stays locked.
		assertEquals(R.drawable.lock, MenuTest.shown(grid, 6, R.id.levelimage));

		// progress saved while the menu was away (a level won) shows when it comes back
		c.pause();
		// Saved while the menu is paused, as a won level would; resume must show level 1 at three
		// stars and level 7 open.
		MenuTest.save("toplevel", 7, "topScore1", 60000);
		c.resume();
		Play.idle(100);
		assertEquals(R.drawable.star3, MenuTest.shown(grid, 0, R.id.starimage));
		assertEquals(R.drawable.unlock, MenuTest.shown(grid, 6, R.id.levelimage));
	}

	@Test
	public void parseGridReadsRowsOfSevenAndTurnsZeroIntoMinusOne() {
		// 8 rows of 7; 0 reads as -1, while 1 and 2 are kept.
		final int[][] grid = game(11).parseGrid(11);
		assertEquals(8, grid.length);
		assertEquals("[1, 1, 1, 1, 1, 1, 1]", Arrays.toString(grid[0]));
		assertEquals("[1, 1, -1, 1, 1, 2, 1]", Arrays.toString(grid[1]));
		assertEquals("[1, -1, 1, 1, 1, 1, 1]", Arrays.toString(grid[3]));
		assertEquals("[-1, 1, 1, 1, 1, 1, 1]", Arrays.toString(grid[5]));
		assertEquals("[1, 1, 1, 2, 1, 1, 1]", Arrays.toString(grid[6]));
		assertEquals("[1, 1, 1, 1, 1, 1, 2]", Arrays.toString(grid[7]));
	}

	@Test
	public void levelFileLoadsAndEntityNeedsLevel() {
		final GameActivity game = game(1);
		// The level file holds 245 levels, keyed by number.
		assertEquals(245, game.levelData.size());
		final LevelDataParser parser = new LevelDataParser(game);
		try {
			parser.a(attributes("data", "1,2"));
			fail("no level");
		} catch (IllegalArgumentException expected) {
			// a missing level is an error
		}
		// A level with no data attribute is stored as an empty string, adding entry 300 as the
		// 246th.
		parser.a(attributes("level", "300"));
		assertEquals("", game.levelData.get(300));
		assertEquals(246, game.levelData.size());
	}
}
