/*
 * Plays real levels under Robolectric on a 480 by 800 mdpi screen: start() walks from the menu's
 * start sprite through the level grid to the GameActivity the menu launched, then pins the board's
 * Random before its first deal. Touches land on the centres of cellBounds, and path() with grow()
 * search the 8 by 7 board for the chain that hits the most blocks, so win() can clear a level
 * without a fixed script. Time moves only through Play.idle, and the asserts read game.state as -1
 * while dealing, 0 in play, 3 or 4 while a special gem acts, 7 won and 8 lost.
 */
package com.melsavik.monsterhunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import com.melsavik.monsterhunt.entity.AnimatedEntity;
import com.melsavik.util.NumberText;
import org.anddev.andengine.d.c.b_2;
import org.anddev.andengine.d.c_2;
import org.anddev.andengine.d.e.d;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** A level played through the menu, the grid and touches on the board, and the board's rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class GameTest {
	private static final int DOWN = MotionEvent.ACTION_DOWN;
	private static final int MOVE = MotionEvent.ACTION_MOVE;
	private static final int UP = MotionEvent.ACTION_UP;
	/**
	 * Kept so the last game-over test can resume the menu and check what it re-reads from
	 * preferences.
	 */
	private ActivityController<JewelsLinkActivity> menu;
	private GameActivity act;
	private MonsterBoard game;
	/**
	 * Best chain found by the latest path() call; grow() writes it and path() clears it first, so
	 * two searches must not overlap.
	 */
	private List<int[]> best;

	/**
	 * The preferences file holding levels and scores; mode 0 is private. Tests seed it before
	 * starting and read it after a win.
	 */
	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("data", 0);
	}

	/** Opens the grid from the menu and clicks level n; the board deals with seed on its first update. */
	private void start(int n, long seed) {
		// Only level 1 is open on fresh preferences; saving toplevel = n opens every level up to
		// n, since the grid ignores clicks on locked levels (see MenuTest.openLevelTapStartsGame).
		if (n > 1) {
			prefs().edit().putInt("toplevel", n).commit();
		}
		menu = Robolectric.buildActivity(JewelsLinkActivity.class).setup();
		// Sprite 0 of layer 1 is the menu's start button; the tap lands 10 px inside its corner.
		final d button = (d) Play.<b_2>get(menu.get(), "scene").c(1).c(0);
		Play.tap(menu.get(), R.id.main_surface, button.i() + 10, button.j() + 10);
		Play.idle(200);
		final GridView grid = menu.get().findViewById(R.id.levelChoose);
		// Makes the shadow build the item views, so getChildAt(n - 1) returns the one for level n.
		shadowOf(grid).populateItems();
		grid.performItemClick(grid.getChildAt(n - 1), n - 1, n - 1);
		// The menu pauses as on a real launch, and the GameActivity is built from the very Intent
		// the menu started.
		menu.pause();
		act = Robolectric.buildActivity(GameActivity.class, shadowOf(menu.get()).getNextStartedActivity()).setup().get();
		game = act.game;
		// Must be set before any Play.idle: the deal happens on the first update, so a later swap
		// would leave the board unpinned.
		game.random = new Random(seed);
	}

	private void touch(int action, int[] cell) {
		// cell is {row, column}; the touch goes to the exact centre of that cell's bounds.
		final Rect r = game.cellBounds[cell[0]][cell[1]];
		Play.touch(act, R.id.andengine_surface, action, r.exactCenterX(), r.exactCenterY());
	}

	private void drag(List<int[]> path) {
		// DOWN on the first cell, a MOVE over every cell including the first, then UP on the last,
		// so the whole path is selected before release.
		touch(DOWN, path.get(0));
		for (int[] cell : path) {
			touch(MOVE, cell);
		}
		touch(UP, path.get(path.size() - 1));
	}

	/** Plays on until the board is back in play (or the level is over). */
	private void settle() {
		// Stops at state 0 or at 7 and above; the 600-step cap, about 9.6 s of 16 ms frames, makes
		// a stuck board fail on the next assert rather than hang.
		for (int i = 0; i < 600 && game.state != 0 && game.state < 7; i++) {
			Play.idle(16);
		}
	}

	/** Drags the chains that wear the blocks down until the level is won. */
	private void win() {
		// Each round takes the best four-chain only if it beats the best three-chain by value,
		// else the three-chain; 300 rounds bound the loop and the assert proves the level was won.
		for (int i = 0; i < 300 && game.state == 0; i++) {
			final List<int[]> three = path(3);
			final List<int[]> four = path(4);
			drag(four != null && value(four) > value(three) ? four : three);
			settle();
		}
		assertEquals(7, game.state);
		// Lets the game-over screen finish arriving; clearingTheLastBlockWins then finds it at y =
		// 0.
		Play.idle(1000);
	}

	/** Taps a button of the game-over screen, which sits at the screen's offset, and waits out its press. */
	private void press(d button) {
		Play.tap(act, R.id.andengine_surface, act.gameOverScene.i() + button.i() + button.a_() / 2,
				act.gameOverScene.j() + button.j() + button.u() / 2);
		Play.idle(300);
	}

	private int phase(int r, int c) {
		// Block phase of a cell from the tiles array: 1 is a plain tile and above 1 a block still
		// standing, which is what value() counts.
		return Play.<AnimatedEntity[][]>get(game, "tiles")[r][c].getPhase();
	}

	private int type(int[] cell) {
		// cellTypes holds -1 for no cell, 0 for an emptied cell, 1 to 5 for plain kinds and higher
		// for special gems (type 10 holds kind 9).
		return game.cellTypes[cell[0]][cell[1]];
	}

	private int plays(Object sound) {
		return Play.<Integer>get(sound, "plays");
	}

	private int score() {
		return Play.<Integer>get(game, "score");
	}

	private int shown() {
		// The drawn score, which counts up to score() over frames and so can lag it.
		return Play.<NumberText>get(game, "scoreText").getValue();
	}

	private int[] find(int type) {
		// Scans row by row (i / 7 is the row, i % 7 the column) and returns the first cell of that
		// type, or null when none is left.
		for (int i = 0; i < 56; i++) {
			if (game.cellTypes[i / 7][i % 7] == type) {
				return new int[] {i / 7, i % 7};
			}
		}
		return null;
	}

	/** The cells next to r, c: odd columns sit half a cell lower. */
	private static int[][] near(int r, int c) {
		// Even columns step up on the diagonals, odd ones down: (2, 2) meets (1, 1) and (1, 3),
		// while (2, 3) meets (3, 2) and (3, 4). Cells off the board are returned too; callers
		// check on().
		final int d = (c & 1) == 0 ? -1 : 1;
		return new int[][] {{r - 1, c}, {r + 1, c}, {r, c - 1}, {r, c + 1}, {r + d, c - 1}, {r + d, c + 1}};
	}

	private static boolean on(int r, int c) {
		// The board is 8 rows by 7 columns.
		return r >= 0 && c >= 0 && r < 8 && c < 7;
	}

	/** A block in the path counts 100, a block it can change (beside or above it) 1. */
	private int value(List<int[]> path) {
		int v = 0;
		for (int[] cell : path) {
			for (int i = 0; i < 56; i++) {
				// A block counts when its column is within one of the path cell's and its row is
				// at most one below; for path cell (4, 3), a block at (4, 3) adds 100, one at (2,
				// 2) adds 1 and one at (6, 3) nothing. A block near several path cells counts once
				// per cell.
				if (phase(i / 7, i % 7) > 1 && Math.abs(i % 7 - cell[1]) < 2 && i / 7 <= cell[0] + 1) {
					v += i / 7 == cell[0] && i % 7 == cell[1] ? 100 : 1;
				}
			}
		}
		return v;
	}

	/** The drag over n neighbouring gems of one plain kind that does most to the blocks. */
	private List<int[]> path(int n) {
		// Brute force from every one of the 56 cells; the result is null when no chain of n plain
		// gems of one kind exists, and ties keep the first chain found.
		best = null;
		for (int i = 0; i < 56; i++) {
			grow(new ArrayList<>(), i / 7, i % 7, n);
		}
		return best;
	}

	private void grow(List<int[]> path, int r, int c, int n) {
		// Stops on a cell off the board, not of a plain kind 1 to 5 (so empty, missing and special
		// cells), of another kind than the chain's first cell, or already in the chain.
		if (!on(r, c) || game.cellTypes[r][c] < 1 || game.cellTypes[r][c] > 5
				|| !path.isEmpty() && game.cellTypes[r][c] != type(path.get(0))
				|| path.stream().anyMatch(q -> q[0] == r && q[1] == c)) {
			return;
		}
		path.add(new int[] {r, c});
		// Extends through all six neighbours until the chain has n cells, up to 6^(n-1) branches
		// per start cell.
		if (path.size() < n) {
			for (int[] q : near(r, c)) {
				grow(path, q[0], q[1], n);
			}
		} else if (best == null || value(path) > value(best)) {
			// A copy, since path keeps changing as the search backs out.
			best = new ArrayList<>(path);
		}
		// Undoes this cell so the caller's path is as it was.
		path.remove(path.size() - 1);
	}

	/**
	 * Level 11's layout is fixed, so the board's holes, blocks and gem kinds must match it
	 * whatever the seed deals.
	 */
	@Test
	public void levelStartsFromItsLayout() {
		start(11, 1);
		// Rows of 7 from the top: 0 is no cell, 1 a plain cell, 2 a block; the same rows parseGrid
		// returns in LevelRulesTest, with 0 read as -1.
		final String layout = "1111111" + "1101121" + "1111111" + "1011111" + "1111111" + "0111111" + "1112111" + "1111112";
		Play.idle(500);
		// At 500 ms the deal is still running and the gem layer is above the screen; by 1200 ms it
		// has landed at y = 0 and play begins.
		assertEquals(-1, game.state);
		assertTrue(game.scene.c(2).j() < 0);
		Play.idle(700);
		assertEquals(0, game.state);
		assertEquals(0, game.scene.c(2).j(), 0);
		assertEquals(11, Play.<NumberText>get(game, "levelText").getValue());
		final AnimatedEntity[][] tiles = Play.get(game, "tiles");
		for (int i = 0; i < 56; i++) {
			final int r = i / 7, c = i % 7, cell = layout.charAt(i) - '0';
			assertEquals(cell > 0, tiles[r][c].b_());
			if (cell == 0) {
				assertEquals(-1, game.cellTypes[r][c]);
				continue;
			}
			assertEquals(cell, tiles[r][c].getPhase());
			assertEquals(cell == 2 ? 18 : 27, (int) Play.<Integer>get(tiles[r][c], "tile"));
			assertTrue(game.cellTypes[r][c] >= 1 && game.cellTypes[r][c] <= 5);
			assertEquals(game.cellTypes[r][c] - 1, game.cellGems[r][c].getKind());
			// Once landed, every gem sits at the top of its cell's bounds.
			assertEquals(game.cellBounds[r][c].top, game.cellGems[r][c].j(), 0);
		}
	}

	/**
	 * A two-gem drag is refused; a three-gem drag clears, scores, and the board refills.
	 */
	@Test
	public void dragOverThreeClearsScoresAndRefills() {
		start(1, 1);
		Play.idle(1200);
		final String board = Arrays.deepToString(game.cellTypes);
		drag(path(2));
		// The two-gem drag changes nothing: board, score and state stay, and only wrongSound
		// plays.
		assertEquals(board, Arrays.deepToString(game.cellTypes));
		assertEquals(0, score());
		assertEquals(1, plays(act.wrongSound));
		assertEquals(0, game.state);
		final List<int[]> three = path(3);
		// With seed 1 the best three-chain runs over at least one block, so the phase check below
		// covers a block being worn down.
		assertTrue(value(three) >= 100);
		drag(three);
		Play.idle(100);
		// A plain three-chain scores 90, the same k * k * 10 form the next test writes for its
		// chains, here with k = 3.
		assertEquals(90, score());
		for (int[] cell : three) {
			assertEquals(0, type(cell));
			// Cleared cells read type 0, and any block under them is down to phase 1.
			assertEquals(1, phase(cell[0], cell[1]));
		}
		settle();
		assertEquals(0, game.state);
		// The refill plays fallOverSound once and leaves no empty cell, with every gem landed at
		// its cell's top.
		assertEquals(1, plays(act.fallOverSound));
		for (int i = 0; i < 56; i++) {
			assertTrue(game.cellTypes[i / 7][i % 7] > 0);
			assertEquals(game.cellBounds[i / 7][i % 7].top, game.cellGems[i / 7][i % 7].j(), 0);
		}
	}

	/**
	 * With seed 0: a five-chain leaves a kind-9 gem that blasts its neighbours on a tap, a
	 * six-chain leaves a kind-8 gem that clears every gem of the kind it is dragged onto, and the
	 * drawn score counts up.
	 */
	@Test
	public void longChainsLeaveGemsThatClearMore() {
		start(1, 0);
		Play.idle(1200);
		drag(path(5));
		settle();
		assertEquals(4 * 4 * 10 + 50, score());
		// The five-chain's 210 points include a 50 bonus and leave one cell of type 10, holding
		// the kind-9 gem.
		final int[] nine = find(10);
		assertEquals(9, game.cellGems[nine[0]][nine[1]].getKind());
		// The blast is the gem's cell plus each of its neighbours that is on the board.
		final List<int[]> blast = new ArrayList<>(List.of(nine));
		for (int[] q : near(nine[0], nine[1])) {
			if (on(q[0], q[1])) {
				blast.add(q);
			}
		}
		// A tap alone, DOWN and UP on the same cell, sets off the kind-9 gem; state 4 holds while
		// it acts.
		touch(DOWN, nine);
		touch(UP, nine);
		assertEquals(4, game.state);
		Play.idle(700);
		for (int[] cell : blast) {
			assertEquals(0, type(cell));
		}
		// Score so far: 210 from the chain, 500 for the blast and 20 per blasted cell.
		assertEquals(210 + 500 + 20 * blast.size(), score());
		settle();
		final int before = score();
		// Waits until the drawn score has caught up, so the count-up below starts from before.
		while (shown() < before) {
			Play.idle(16);
		}
		drag(path(6));
		final List<Integer> counted = new ArrayList<>();
		// Four 16 ms samples right after the drag: the drawn score rises 101 a frame, then 1,
		// reaching 304 above before.
		for (int i = 0; i < 4; i++) {
			Play.idle(16);
			counted.add(shown() - before);
		}
		assertEquals(List.of(101, 202, 303, 304), counted);
		settle();
		// The six-chain scores 5 * 5 * 10 + 100 and leaves a type-9 cell holding a kind-8 gem.
		assertEquals(before + 5 * 5 * 10 + 100, score());
		final int[] eight = find(9);
		assertEquals(8, game.cellGems[eight[0]][eight[1]].getKind());
		int[] other = null;
		// other ends as the last on-board plain neighbour in near() order.
		for (int[] q : near(eight[0], eight[1])) {
			if (on(q[0], q[1]) && type(q) >= 1 && type(q) <= 5) {
				other = q;
			}
		}
		final List<int[]> sweep = new ArrayList<>(List.of(eight));
		// Expected sweep: the kind-8 gem's cell plus every cell of other's type on the whole
		// board, other included.
		for (int i = 0; i < 56; i++) {
			if (game.cellTypes[i / 7][i % 7] == type(other)) {
				sweep.add(new int[] {i / 7, i % 7});
			}
		}
		final int swept = score();
		drag(List.of(eight, other));
		// Dragging the kind-8 gem onto other sets state 3, held until the sweep ends.
		assertEquals(3, game.state);
		while (game.state == 3) {
			Play.idle(16);
		}
		for (int[] cell : sweep) {
			assertEquals(0, type(cell));
		}
		// 1000 for the sweep plus 20 per swept cell.
		assertEquals(swept + 1000 + 20 * sweep.size(), score());
		settle();
		assertEquals(0, game.state);
		// No type-9 cell is left once the sweep and refill are done.
		assertNull(find(9));
	}

	/**
	 * Seed 159033 deals a board with no chain, so the game shows the overlay, plays noLinkSound
	 * and deals again.
	 */
	@Test
	public void noLinksShowsTheOverlayAndDealsAgain() {
		start(1, 159033);
		Play.idle(1200);
		assertEquals(-1, game.state);
		assertTrue(game.overlay.b_());
		assertEquals(1, plays(act.noLinkSound));
		// The bottom row is kept to prove later that a new deal happened.
		final int[] row = game.cellTypes[7].clone();
		final c_2 gems = game.scene.c(2);
		// Timeline from the start: at 3000 ms the overlay is up and the gem layer still at x = 0;
		// at 3500 ms it is sliding off (0 < x < 480, the screen width); at 4000 ms the overlay is
		// gone and the layer is back at x = 0 but above the screen for the new drop; by 5000 ms
		// play resumes.
		Play.idle(1800);
		assertTrue(game.overlay.b_());
		assertEquals(0, gems.i(), 0);
		Play.idle(500);
		assertTrue(gems.i() > 0 && gems.i() < 480);
		Play.idle(500);
		assertFalse(game.overlay.b_());
		assertEquals(0, gems.i(), 0);
		assertTrue(gems.j() < 0);
		assertEquals(-1, game.state);
		Play.idle(1000);
		assertEquals(0, game.state);
		assertNotEquals(Arrays.toString(row), Arrays.toString(game.cellTypes[7]));
	}

	/**
	 * Clearing every block ends the level as won, with its scores, three stars, the continue
	 * button and saved progress.
	 */
	@Test
	public void clearingTheLastBlockWins() {
		start(1, 1);
		Play.idle(1200);
		win();
		final int score = score();
		// The cast binds before the multiply, so only whole seconds count: 87.6 s left gives 87 *
		// 1000 = 87000.
		final int bonus = (int) Play.<Float>get(game, "timeLeft").floatValue() * 1000;
		final int total = score + bonus;
		assertEquals(score, act.finalScoreText.getValue());
		assertEquals(bonus, act.timeBonusText.getValue());
		assertEquals(total, act.totalText.getValue());
		assertEquals(total, act.topScoreText.getValue());
		// A total of 60000 or more is the three-star mark (see LevelRulesTest), which starSprite's
		// tile 3 shows.
		assertTrue(total >= 60000);
		assertTrue(act.starSprite.b_());
		assertEquals(3, (int) Play.<Integer>get(act.starSprite, "tile"));
		assertTrue(act.continueButton.b_());
		assertEquals(0, act.gameOverScene.j(), 0);
		assertEquals(1, plays(act.winSound));
		// A win saves the level's top and current score and opens level 2.
		assertEquals(total, prefs().getInt("topScore1", 0));
		assertEquals(total, prefs().getInt("currScore1", 0));
		assertEquals(2, prefs().getInt("toplevel", 1));
	}

	/** A level opened first in its process, as after the system restores it, by an app that targets Android 7. */
	@Test
	public void levelOpensFirstWhenTheAppTargetsAndroid7() {
		// Built straight from an Intent with the level extra, with no menu and no pinned seed; the
		// board must still reach play within 1200 ms.
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		act = Robolectric.buildActivity(GameActivity.class, new Intent().putExtra("level", 1)).setup().get();
		Play.idle(1200);
		assertEquals(0, act.game.state);
	}

	@Test
	public void timeRunningOutLoses() {
		// A saved best of 4321 must be shown untouched, since a loss adds nothing.
		prefs().edit().putInt("topScore1", 4321).commit();
		start(1, 1);
		// Still in play after 120000 ms of idle and lost within 1500 ms more: the deal time comes
		// before a clock that starts near 120 s (the restart below reads above 119).
		Play.idle(120000);
		assertEquals(0, game.state);
		Play.idle(1500);
		assertEquals(8, game.state);
		assertEquals(1, plays(act.loseSound));
		// A loss shows zeros, the old best, no star and no continue button.
		assertEquals(0, act.finalScoreText.getValue());
		assertEquals(0, act.timeBonusText.getValue());
		assertEquals(0, act.totalText.getValue());
		assertEquals(4321, act.topScoreText.getValue());
		assertFalse(act.starSprite.b_());
		assertFalse(act.continueButton.b_());
	}

	/**
	 * Continue, restart and leave in turn, then the menu shows the progress saved on the way.
	 */
	@Test
	public void gameOverButtonsGoOnRestartOrLeave() {
		start(1, 1);
		Play.idle(1200);
		win();
		press(act.continueButton);
		// Continue sets level 2 at once and removes the game-over screen as the scene's child.
		assertEquals(2, act.levelNumber);
		assertNull(Play.get(game.scene, "child"));
		Play.idle(2100);
		assertEquals(0, game.state);
		// Level 2's layout has a block at (1, 3) and a plain cell at (0, 5), unlike level 1.
		assertEquals(2, phase(1, 3));
		assertEquals(1, phase(0, 5));
		// Lets the clock run out so the game-over screen comes back as a loss.
		Play.idle(122000);
		assertEquals(8, game.state);
		// Child 27 of gameOverScene is pressed as restart: same level, score 0, timer full again.
		press((d) act.gameOverScene.c(27));
		Play.idle(2100);
		assertEquals(0, game.state);
		assertEquals(2, act.levelNumber);
		assertEquals(0, score());
		assertTrue(Play.<Float>get(game, "timeLeft") > 119);
		Play.idle(122000);
		// Child 28 is pressed as leave, which finishes the GameActivity.
		press((d) act.gameOverScene.c(28));
		assertTrue(act.isFinishing());
		// Resuming the menu re-reads preferences: level 2 open, level 1 at three stars and level
		// 2's number visible.
		menu.resume();
		assertEquals(2, menu.get().topLevel);
		assertEquals(3, ((LevelInfo) menu.get().levels.get(0)).stars);
		final View item = menu.get().levelAdapter.getView(1, null, null);
		assertEquals(View.VISIBLE, item.findViewById(R.id.level).getVisibility());
	}

	/**
	 * Continue after level 245 wraps to level 1, whose layout has a block at (0, 5) and a cell at
	 * (0, 3).
	 */
	@Test
	public void continueAfterTheLastLevelStartsTheFirst() {
		start(245, 7);
		Play.idle(1200);
		win();
		press(act.continueButton);
		assertEquals(1, act.levelNumber);
		Play.idle(2100);
		assertEquals(0, game.state);
		assertEquals(2, phase(0, 5));
		assertTrue(game.cellTypes[0][3] > 0);
	}

	/**
	 * Back opens ExitDialog; the clock keeps running under it, No returns to play and Yes finishes
	 * the activity.
	 */
	@Test
	public void backAsksBeforeLeaving() {
		start(1, 1);
		Play.idle(1200);
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// timeLeft still drops over 500 ms while the dialog is open.
		final float left = Play.get(game, "timeLeft");
		Play.idle(500);
		assertTrue(Play.<Float>get(game, "timeLeft") < left);
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Play.idle(100);
		assertFalse(dialog.isShowing());
		assertFalse(act.isFinishing());
		assertEquals(0, game.state);
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Play.idle(100);
		assertTrue(act.isFinishing());
	}

	/** Odd columns sit half a cell lower: which diagonal a drag may take depends on the column. */
	@Test
	public void hexNeighboursFollowTheColumn() {
		start(1, 3);
		Play.idle(1200);
		// column parity, row step into the next column, gems selected after the move
		for (int[] k : new int[][] {{0, -1, 2}, {1, 1, 2}, {0, 1, 1}, {1, -1, 1}}) {
			// For each case, the first cell of that parity whose next-column cell at the row step
			// holds the same type, so only adjacency decides the result.
			int[] from = null;
			for (int i = 0; i < 56 && from == null; i++) {
				final int r = i / 7, c = i % 7;
				if ((c & 1) == k[0] && c < 6 && on(r + k[1], c) && game.cellTypes[r][c] == game.cellTypes[r + k[1]][c + 1]) {
					from = new int[] {r, c};
				}
			}
			final int[] to = {from[0] + k[1], from[1] + 1};
			touch(DOWN, from);
			touch(MOVE, to);
			assertEquals(k[2], Play.<List<?>>get(game, "selected").size());
			// Two gems are too few to clear, as dragOverThreeClearsScoresAndRefills shows, so a
			// passing case leaves the board as it was for the next one.
			touch(UP, to);
		}
	}
}
