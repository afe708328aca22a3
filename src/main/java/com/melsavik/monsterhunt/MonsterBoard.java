/*
 * Runs one level of a gem-linking game on an 8 × 7 staggered grid. The constructor builds the
 * scene layers and HUD, createGrid places the tiles and cell bounds, and the first update loads
 * the level and starts its intro. onPress, onDrag and onRelease build a chain of same-kind
 * neighbouring gems in selected, or queue a special gem's effect in matchQueue, and then set
 * state. update runs an integer state machine each frame that clears gems, drops and refills
 * columns, checks for moves left and ends the level. cellTypes, cellGems and tiles are parallel
 * arrays indexed [row][col] that must change together, and createGrid must run before the first
 * update.
 */
package com.melsavik.monsterhunt;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;

import com.melsavik.monsterhunt.entity.AnimatedEntity;
import com.melsavik.monsterhunt.entity.ItemEntity;
import com.melsavik.monsterhunt.entity.StateEntity;
import com.melsavik.util.NumberText;

import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.d.a.e;
import org.anddev.andengine.d.a.f;
import org.anddev.andengine.d.a.g;
import org.anddev.andengine.d.c.b_2;
import org.anddev.andengine.d.c_2;
import org.anddev.andengine.d.e.d;
import org.anddev.andengine.g.a.a.b;

public final class MonsterBoard {

	/**
	 * Top-left origin of the grid. createGrid adds 63 per column and 71 per row to it, so changing
	 * it moves every tile and cell bound together.
	 */
	public static int boardX = 10;
	public static int boardY = 80;
	/**
	 * Seconds left in the level. resetLevel sets both time fields to 120, and update scales
	 * timerBar by timeLeft / timeTotal.
	 */
	private float timeLeft;
	private float timeTotal;
	private int score;
	/**
	 * Per-cell layout from activity.parseGrid, where -1 marks a hole. Other values set each tile's
	 * starting phase.
	 */
	private int[][] levelLayout;
	private AnimatedEntity[][] tiles;
	/**
	 * Per-cell state: -1 is a hole, 0 is a cleared cell waiting for refill, and k+1 is a cell
	 * holding a gem of kind k.
	 */
	int[][] cellTypes;
	Rect[][] cellBounds;
	/**
	 * Gem at each cell, or null on holes. Its own row and column are kept equal to its index
	 * through setCell.
	 */
	ItemEntity[][] cellGems;
	private boolean initialized = false;
	/**
	 * -1 freezes the board. 0 is waiting for input, 1 is clearing a chain, 2 is dropping and
	 * refilling, 3 and 4 play special-gem effects, 5 checks for moves, 6 shows the no-moves
	 * overlay, 7 is level won and 8 is time out.
	 */
	public int state = -1;
	private float stateElapsed = 0f;
	/**
	 * True when drag input is ignored. onPress clears it only on a valid cell, and onDrag sets it
	 * again whenever a chain can't grow.
	 */
	private boolean idle = true;
	private int selectedRow = -1;
	private int selectedCol = -1;
	private float stepTimer = 0f;
	private float dropDelay = 0.22f;
	private float comboTimer = 0f;
	private float comboDelay = 0.60f;
	private boolean gameOver = false;
	b_2 scene;
	final GameActivity activity;
	private f tilesSlideIn;
	private f gemsDropIn;
	private d highlight;
	d overlay;
	private d timerBar;
	private float timerBarMaxWidth;
	private NumberText scoreText;
	private NumberText levelText;
	private NumberText topScoreText;
	Random random;
	/**
	 * Current chain in touch order. After clearing, it holds the emptied gems that state 2
	 * refills.
	 */
	private ArrayList selected;
	private ArrayList neighbors;
	private ArrayList refilled;
	private ArrayList spawned;
	/**
	 * Gems waiting on a special effect. State 3 takes them one at a time and state 4 clears them
	 * all at once.
	 */
	private ArrayList matchQueue;
	/**
	 * Gems marked during countConnected, kept so clearVisited can unmark them.
	 */
	private ArrayList visited;
	
	public MonsterBoard(b_2 scene, GameActivity activity) {
		this.scene = scene;
		this.activity = activity;
		
		// Creates four layers. Judging by what is added to them, layer 0 holds the background,
		// layer 1 the tiles, layer 2 the gems, and layer 3 the HUD and effects.
		for (int i=0; i < 4; i++) {
			scene.b(new org.anddev.andengine.d.a_2());
		}
		
		scene.b();
		scene.c(0).b(new d(GameActivity.screenWidth, GameActivity.screenHeight, activity.bgRegion, (byte) 0));
		scene.c(3).b(new d(5f, 4f, activity.scoreBgRegion));
		scene.c(3).b(new d(GameActivity.screenWidth-activity.bestScoreBgRegion.b()-5, 4f, activity.bestScoreBgRegion));
		scene.c(3).b(new d((GameActivity.screenWidth-activity.levelBgRegion.b())/2, 4f, activity.levelBgRegion));
		final d timeBg = new d(460f, 24f, activity.timeBgRegion, (byte) 0);
		timeBg.a_(10f, 690f);
		scene.c(3).b(timeBg);
		
		c_2 layer = scene.c(1);
		// The layer 1 intro starts -screenWidth from the layer's position, and the layer 2 intro
		// starts -2 × screenHeight from it. Both are replayed on the first update and in reset.
		this.tilesSlideIn = new f(0.5f, -1f*GameActivity.screenWidth, layer.i(), layer.j(), layer.j(), b.a());
		layer = this.scene.c(2);
		this.gemsDropIn = new f(1f, layer.i(), layer.i(), -2f*GameActivity.screenHeight, layer.j(), b.a());
		
		this.highlight = new d(0f, 0f, activity.iceBombRegion);
		this.highlight.a(new e(new g(0.7f)));
		this.highlight.c(false);
		this.scene.c(3).b(this.highlight);
		this.overlay = new RotatingSprite(this, activity.noLinksRegion);
		this.overlay.a_((float) (GameActivity.screenWidth-this.overlay.a_())/2f, (float) (GameActivity.screenHeight-this.overlay.u())/2f);
		this.overlay.c(false);
		this.scene.c(3).b(this.overlay);
		// The bar sits 4 px inside timeBg. Its starting a_() value is saved as timerBarMaxWidth,
		// the full-time size that update scales down.
		this.timerBar = new d(timeBg.a_()-8f, 16f, activity.timeBarRegion, (byte) 0);
		this.timerBar.a_(timeBg.i()+4f, timeBg.j()+4f);
		scene.c(3).b(this.timerBar);
		this.timerBarMaxWidth = this.timerBar.a_();
		this.scoreText = new NumberText(6, 114f, 29f, true, activity.scoreFontRegion, scene);
		this.scoreText.reset();
		this.scoreText.setPosition(20f, 32f);
		this.levelText = new NumberText(3, 57f, 29f, true, activity.scoreFontRegion, scene);
		this.levelText.reset();
		this.levelText.setPosition(210f, 32f);
		this.topScoreText = new NumberText(6, 114f, 29f, true, activity.scoreFontRegion, scene);
		this.topScoreText.reset();
		this.topScoreText.setPosition(344f, 32f);
		this.random = new Random();
		this.selected = new ArrayList();
		this.neighbors = new ArrayList();
		this.refilled = new ArrayList();
		this.spawned = new ArrayList();
		this.matchQueue = new ArrayList();
		this.visited = new ArrayList();
	}

	/**
	 * Counts the same-type group around (i, j) on the 8 × 7 grid, stopping at -1 holes. Each
	 * counted gem is marked visited and goes on visited, which stops revisits. clearVisited must run
	 * before the next count, or gems from an earlier count stay excluded.
	 */
	private int countConnected(int i, int j, int type) {
		int total = 0;

		if (i < 0 || j < 0)
			return total;

		if (i >= 8 || j >= 7)
			return total;

		// Holes are tested before cellGems is read, because hole cells hold null. A cleared cell
		// (0) passes this check and is compared by its old gem's kind.
		if (cellTypes[i][j] < 0)
			return total;

		if (cellGems[i][j].getKind() != type)
			return total;

		if (cellGems[i][j].isVisited())
			return total;
		
		cellGems[i][j].setVisited(true);
		visited.add(cellGems[i][j]);
		
		total += 1;
		total += countConnected(i - 1, j, type);
		total += countConnected(i + 1, j, type);
		total += countConnected(i, j - 1, type);
		total += countConnected(i, j + 1, type);

		// odd columns sit half a cell lower, so their diagonal neighbours are one row further down
		if ((j & 1) == 0) {
			total += countConnected(i - 1, j - 1, type);
			total += countConnected(i - 1, j + 1, type);
		}
		else {
			total += countConnected(i + 1, j - 1, type);
			total += countConnected(i + 1, j + 1, type);
		}

		return total;
	}
	
	/**
	 * Turns a chain gem into a special gem of the given kind in the same cell. The old gem goes to
	 * spawned and is disabled in state 2. cellTypes becomes type+1, so kind 8 is stored as 9.
	 */
	private void spawnGem(ItemEntity gem, int type) {
		gem.a_(0);
		gem.m();
		spawned.add(gem);
		
		final int row = gem.getRow();
		final int col = gem.getCol();
		cellGems[row][col] = activity.obtainJewel(type);
		cellGems[row][col].setEnabled(true);
		cellGems[row][col].a(50L);
		cellGems[row][col].a_(cellBounds[row][col].left, cellBounds[row][col].top);
		cellGems[row][col].setCell(row, col);
		scene.c(2).b(cellGems[row][col]);
		cellTypes[row][col] = type+1;
	}

	/**
	 * The three release helpers wrap a finished effect sprite in a task object and pass it to the
	 * activity.
	 */
	static void releaseBombSprite(MonsterBoard board, StateEntity sprite) {
		board.activity.a(new ReleaseBombTask(board, sprite));
	}

	static void releaseExplosionSprite(MonsterBoard board, StateEntity sprite) {
		board.activity.a(new ReleaseExplosionTask(board, sprite));
	}

	/**
	 * Skips out-of-range cells and holes. Cleared cells (type 0) are still added.
	 */
	private void addNeighbor(int i, int j) {

		if (i < 0 || j < 0)
			return;

		if (i >= 8 || j >= 7)
			return;

		if (cellTypes[i][j] < 0)
			return;

		neighbors.add(cellGems[i][j]);
	}

	static void releaseRaySprite(MonsterBoard board, StateEntity sprite) {
		board.activity.a(new ReleaseRayTask(board, sprite));
	}
	
	/**
	 * Fills each cell from the parsed layout. Holes hide their tile and get a null gem. Every
	 * other cell shows its tile at the layout's phase and gets a random gem of type 1–5, so the
	 * starting board can hold any mix of kinds.
	 */
	private void resetLevel() {
		int[][] levelLayout = activity.parseGrid(activity.levelNumber);
		
		for (int i=0; i < this.levelLayout.length; i++) {
			for (int j=0; j < this.levelLayout[i].length; j++) {
				this.levelLayout[i][j] = levelLayout[i][j];
				
				if (this.levelLayout[i][j] != -1) {
					tiles[i][j].c(true);
					tiles[i][j].setPhase(this.levelLayout[i][j]);
					
					cellTypes[i][j] = random.nextInt(5)+1;
					cellGems[i][j] = activity.obtainJewel(cellTypes[i][j]-1);
					cellGems[i][j].a_(cellBounds[i][j].left, cellBounds[i][j].top);
					cellGems[i][j].setEnabled(true);
					cellGems[i][j].setCell(i, j);
					scene.c(2).b(cellGems[i][j]);
				}
				else {
					tiles[i][j].c(false);
					cellTypes[i][j] = -1;
					cellGems[i][j] = null;
				}
			}
		}
		
		stepTimer = 0f;
		comboTimer = 0f;
		
		levelText.setValue(activity.levelNumber);
		// Each level starts with 120 seconds, so the bar begins at full width.
		timeLeft = 120f;
		timeTotal = timeLeft;
		timerBar.d(timerBarMaxWidth*(timeLeft/timeTotal));
		// reset game score
		score = 0;
		scoreText.setValue(score);
		
		// The best score shown is stored per level under "topScore" plus the level number, and
		// defaults to 0.
		SharedPreferences spref = activity.getSharedPreferences("data", Context.MODE_PRIVATE);
		int topscore = spref.getInt("topScore"+activity.levelNumber, 0);
		topScoreText.setValue(topscore);
		
		gameOver = false;
	}
	
	/**
	 * Fills neighbors using the same six-cell staggered pattern as countConnected. A negative
	 * start, as after onRelease, leaves the list empty.
	 */
	private void collectNeighbors(int i, int j) {
		neighbors.clear();

		if (i < 0 || j < 0)
			return;

		addNeighbor(i - 1, j);
		addNeighbor(i + 1, j);
		addNeighbor(i, j - 1);
		addNeighbor(i, j + 1);

		if ((j & 1) == 0) {
			addNeighbor(i - 1, j - 1);
			addNeighbor(i - 1, j + 1);
		}
		else {
			addNeighbor(i + 1, j - 1);
			addNeighbor(i + 1, j + 1);
		}
	}

	/**
	 * Replaces the gem in every cell holding one (type > 0) with a new random gem of type 1–5.
	 * Holes and cleared cells are left alone. The gem layer is moved back to 0,0 so the drop-in
	 * starts from a known place, and the callback runs after 0.9 s.
	 */
	static void reshuffleBoard(MonsterBoard board) {
		c_2 layer = board.scene.c(2);
		layer.n();
		layer.a_(0f, 0f);
		for (int i=0; i < 8; i++) {
			for (int j=0; j < 7; j++) {
				if (board.cellTypes[i][j] > 0) {
					board.cellGems[i][j].m();
					board.cellGems[i][j].setEnabled(false);
					board.cellTypes[i][j] = board.random.nextInt(5)+1;
					board.cellGems[i][j] = board.activity.obtainJewel(board.cellTypes[i][j]-1);
					board.cellGems[i][j].a_(board.cellBounds[i][j].left, board.cellBounds[i][j].top);
					board.cellGems[i][j].setEnabled(true);
					board.cellGems[i][j].setCell(i, j);
					board.scene.c(2).b(board.cellGems[i][j]);
				}
			}
		}
		
		// drop the new gems in from above the screen
		f dropIn = new f(0.8f, layer.i(), layer.i(), -GameActivity.screenHeight, layer.j(), b.a());
		board.scene.c(2).a(dropIn.a());
		board.scene.a(new org.anddev.andengine.c.b.b.b(0.9f, new ReshuffleFinishedCallback(board)));
	}

	/**
	 * Must run between countConnected calls, since visited flags persist on the gems.
	 */
	private void clearVisited() {
		for (int i=0; i < visited.size(); i++) {
			((ItemEntity) visited.get(i)).setVisited(false);
		}
		visited.clear();
	}

	/**
	 * Slides the gem layer to screenWidth over 0.8 s, and the listener runs when the slide ends.
	 */
	static void slideBoardOut(MonsterBoard board) {
		c_2 layer = board.scene.c(2);
		layer.a(new f(0.8f, layer.i(), GameActivity.screenWidth, layer.j(), layer.j(), new SlideOutFinishedListener(board), b.a()));
	}
	
	public final void createGrid() {
		levelLayout = new int[8][7];
		tiles = new AnimatedEntity[8][7];
		cellBounds = new Rect[8][7];
        for (int i=0; i < levelLayout.length; i++) {
	        for (int j=0; j < levelLayout[i].length; j++) {
	        	levelLayout[i][j] = 0;
	        	this.tiles[i][j] = new AnimatedEntity(activity.blockRegion.p());
	        	// 84*3/4 is evaluated as (j*84*3)/4, which is j*63. Odd columns drop 35 px. For
	        	// example, i=0, j=1 gives x=73, y=115.
	        	final float xPos = this.boardX+j*84*3/4;
	        	final float yPos = this.boardY+i*71+(j&1)*35;
	        	this.tiles[i][j].a_(xPos, yPos);
	        	this.tiles[i][j].d(27);
	        	scene.c(1).b(this.tiles[i][j]);
	        	
	        	// A 56 × 56 box per cell, offset inward from the tile position by half the
	        	// difference between the tile's a_() and u() values and 56. Touches and gem
	        	// placement use it.
	        	cellBounds[i][j] = new Rect();
	        	cellBounds[i][j].left = (int) (this.tiles[i][j].i()+(this.tiles[i][j].a_()-56f)/2f);
	        	cellBounds[i][j].top = (int) (this.tiles[i][j].j()+(this.tiles[i][j].u()-56f)/2f);
	        	cellBounds[i][j].right = cellBounds[i][j].left+56;
	        	cellBounds[i][j].bottom = cellBounds[i][j].top+56;
	        }
        }

		cellTypes = new int[8][7];
		cellGems = new ItemEntity[8][7];
	}
	
	public final void update(float delta) {
		// The first update loads the level and plays the intro. The LevelTwoStartCallback runs
		// 1.05 s later.
		if (!this.initialized) {
			// first update: set up the level
			this.initialized = true;
			resetLevel();
			scene.c(1).a(tilesSlideIn.a());
			scene.c(2).a(gemsDropIn.a());
			scene.a(new org.anddev.andengine.c.b.b.b(1.05f, new LevelTwoStartCallback(this)));
			
			this.activity.showInterstitial();
		}
		else {
			switch (state) {
				case 1:
					// Scoring is sizeNum × 10 for each cleared gem. A 4-gem chain gives 4 × 40 =
					// 160. A 6-gem chain makes one kind-8 gem (+100) and clears 5 for 5 × 50 =
					// 250, so 350 in total.
					int sizeNum=selected.size();
					if (sizeNum >= 6) {
						// The special gem replaces a random chain member. remove() takes it out of
						// selected, so the cell is not emptied or refilled.
						final int index = random.nextInt(sizeNum);
						spawnGem((ItemEntity) selected.remove(index), 8);
						score+=100;
						sizeNum--;
					}
					else if (sizeNum >= 5) {
						final int index = random.nextInt(sizeNum);
						spawnGem((ItemEntity) selected.remove(index), 9);
						score+=50;
						sizeNum--;
					}
					
					for (int i=0; i < sizeNum; i++) {
						ItemEntity gem = (ItemEntity) selected.get(i);
						final int row = gem.getRow();
						final int col = gem.getCol();
						cellTypes[row][col] = 0;
						gem.m();
						this.tiles[row][col].advancePhase();
						
						StateEntity spr = activity.obtainBomb(gem.getKind());
						spr.a_(this.cellBounds[row][col].left+(56f-spr.a_())/2f, this.cellBounds[row][col].top+(56f-spr.u())/2f);
						this.scene.c(3).b(spr);
						spr.setEnabled(true);
						spr.a(80L, new ItemOneExpiredCallback(this, spr));
						
						this.state = 2;
			    		stateElapsed = 0f;
			    		
						score+=sizeNum*10;
					}
					break;
				case 2:
					// Waits 0.36 s after clearing before moving anything. stateElapsed is reset to
					// 0 by states 1 and 4 when they enter this state.
					if (stateElapsed > 0.36f) {
						// pull all down
						
						if (selected.size() > 0) {
							for (int i=0; i < selected.size(); i++) {
								ItemEntity gem = (ItemEntity) selected.get(i);
								int row = gem.getRow();
								int col = gem.getCol();
								
								// Swaps the emptied cell upward past holes until it reaches the
								// topmost non-hole row of its column. For example, if row 3 is
								// cleared under full rows 0–2, it ends in row 0 and the gems shift
								// down one. The selected gem's setCell follows it, so the refill
								// loop below reads its new row.
								while (row > 0) {
									int j = row-1;
									while (j >= 0 && cellTypes[j][col] == -1) { j--; }
									
									if (j >= 0) {
										ItemEntity tempGem = cellGems[row][col];
										int tempType = cellTypes[row][col];
										cellGems[row][col] = cellGems[j][col];
										cellGems[row][col].setCell(row, col);
										cellTypes[row][col] = cellTypes[j][col];
										cellGems[j][col] = tempGem;
										cellGems[j][col].setCell(j, col);
										cellTypes[j][col] = tempType;
									}
									
									row = j;
								}
							}
							
							// refill all
							refilled.clear();
							for (int i=0; i < selected.size(); i++) {
								ItemEntity gem = (ItemEntity) selected.get(i);
								final int row = gem.getRow();
								final int col = gem.getCol();
								
								// New gems start one cell (71 px) above row 0 of their column. The
								// stacking loop below depends on this exact y value.
								cellTypes[row][col] = random.nextInt(5)+1;
								ItemEntity ent = activity.obtainJewel(cellTypes[row][col]-1);
								ent.a_(this.cellBounds[row][col].left, this.cellBounds[0][col].top-71);
								ent.setEnabled(true);
								ent.setCell(row, col);
								scene.c(2).b(ent);
								refilled.add(ent);
							}
							for (int i=0; i < selected.size(); i++) {
								final int row = ((ItemEntity) selected.get(i)).getRow();
								final int col = ((ItemEntity) selected.get(i)).getCol();
								cellGems[row][col] = (ItemEntity) refilled.get(i);
							}
							// Hides the cleared gems only after cellGems points at the refills, so
							// no cell keeps a disabled gem.
							for (int i=0; i < selected.size(); i++) {
								((ItemEntity) selected.get(i)).a_(0);
								((ItemEntity) (selected.get(i))).setEnabled(false);
							}
							
							for (int i=0; i < spawned.size(); i++) {
								((ItemEntity) spawned.get(i)).setEnabled(false);
							}
							spawned.clear();
							
							// refillY is the start height given to
							// refills, compared exactly because refills were placed at that value
							// and haven't moved yet. In each column, top is the highest-index row
							// still holding such a refill. Rows top..0 are then stacked 71 apart
							// above row 0, so top = 2 puts row 2 at −71, row 1 at −142 and row 0
							// at −213 from row 0's top.
							for (int i=0; i < 7; i++) {
								final float refillY = cellBounds[0][i].top - 71;
								int top = 7;
								while (top >= 0 && (cellTypes[top][i] <= 0 || cellGems[top][i].j() != refillY)) {
									top--;
								}
								
								for (int j=top; j >= 0; j--) {
									if (cellTypes[j][i] > 0) {
										cellGems[j][i].a_(this.cellBounds[j][i].left, this.cellBounds[0][i].top - (top-j+1)*71);
									}
								}
							}
							
							selected.clear();
							refilled.clear();
						}
						
						// Moves every gem above its cell down 16 px per update, snapping it to the
						// cell top. Once none is still above its cell, play moves to the move
						// check.
						boolean stopFalling = true;
						for (int i=0; i < 8; i++) {
							for (int j=0; j < 7; j++) {
								if (cellGems[i][j] != null && cellGems[i][j].j() < cellBounds[i][j].top) {
									float y = cellGems[i][j].j()+16f;
									if (y >= cellBounds[i][j].top) {
										y = cellBounds[i][j].top;
									}
									else {
										stopFalling = false;
									}
									
									cellGems[i][j].a_(cellGems[i][j].i(), y);
								}
							}
						}
						
						if (stopFalling) {
							this.activity.playSoundEffect(2);
							state = 5;
						}
					}
					else {
						stateElapsed += delta;
					}
					break;
				case 3:
					// An empty queue ends the effect and starts the drop.
					if (matchQueue.size() == 0) {
						state = 2;
						break;
					}
					
					stepTimer += delta;
					if (stepTimer >= dropDelay) {
						this.activity.playSoundEffect(3);
						stepTimer = 0f;
						ItemEntity gem = (ItemEntity) matchQueue.remove(0);
						int row = gem.getRow();
						int col = gem.getCol();
						
						final StateEntity spr = activity.obtainRay();
						// Cells with top < 145 get a fixed ray of 180. Lower cells get top+35, so
						// the ray reaches further for lower cells.
						final float rayHeight = this.cellBounds[row][col].top < 145 ? 180f : this.cellBounds[row][col].top+35;
						spr.e(rayHeight);
						spr.a_(this.cellBounds[row][col].left+(71f-spr.g())/2f, this.cellBounds[row][col].top-spr.u());
						this.scene.c(3).b(spr);
						spr.setEnabled(true);
						spr.a(40L, new ItemThreeExpiredCallback(this, spr));
						
						// Queued gems may already be cleared (type 0) or out of range, so only
						// live cells are emptied. Every step still scores 20.
						if (row >= 0 && row < 8 && col >= 0 && col < 7 && cellTypes[row][col] > 0) {
							cellGems[row][col].m();
							selected.add(cellGems[row][col]);
							cellTypes[row][col] = 0;
							this.tiles[row][col].advancePhase();
							
							final StateEntity sprite = activity.obtainExplosion();
							sprite.a_(this.cellBounds[row][col].left+(56f-sprite.a_())/2f, this.cellBounds[row][col].top+(56f-sprite.u())/2f);
							this.scene.c(3).b(sprite);
							sprite.setEnabled(true);
							sprite.a(40L, new ItemTwoExpiredCallback(this, sprite));
						}
						
						score += 20;
					}
					break;
				case 4:
					if (matchQueue.size() == 0) {
						break;
					}
					
					// comboTimer is 0 only on the first frame of a burst, so the highlight and
					// sound play once. After 0.6 s every queued gem clears at once for 20 each.
					if (comboTimer == 0f) {
						final ItemEntity gem = (ItemEntity) matchQueue.get(0);
						highlight.a_(gem.i()+(gem.a_()-highlight.a_())/2f, gem.j()+(gem.u()-highlight.u())/2f);
						highlight.c(true);
						this.activity.playSoundEffect(4);
					}
					
					comboTimer += delta;
						
					if (comboTimer > comboDelay) {
						comboTimer = 0f;
						highlight.c(false);
						
						selected.addAll(matchQueue);
						for (int i=0; i < matchQueue.size(); i++) {
							ItemEntity gem = (ItemEntity) matchQueue.get(i);
							int row = gem.getRow();
							int col = gem.getCol();
	
							cellTypes[row][col] = 0;
							gem.m();
							this.tiles[row][col].advancePhase();
							
							final StateEntity sprite = activity.obtainExplosion();
							sprite.a_(this.cellBounds[row][col].left+(56f-sprite.a_())/2f, this.cellBounds[row][col].top+(56f-sprite.u())/2f);
							this.scene.c(3).b(sprite);
							sprite.setEnabled(true);
							sprite.a(40L, new ItemFourExpiredCallback(this, sprite));
							
							score += 20;
						}
						
						matchQueue.clear();
						state = 2;
			    		stateElapsed = 0f;
					}
					break;
				case 5:
					boolean stateRequest = true;
					for (int i=0; i < 8; i++) {
						for (int j=0; j < 7; j++) {
				        	// The level is won when no layout tile reports a phase above 1. Gems
				        	// cleared on a tile call advancePhase on it.
				        	if (levelLayout[i][j] != -1 && this.tiles[i][j].getPhase() > 1) {
				        		stateRequest = false;
				        		break;
				        	}
				        }
					}
					
					if (stateRequest == true) {
						state = 7;
						break;
					}
					stateRequest = false;
					
					// A move remains if any gem joins a same-kind group of 3 or more, or if a
					// kind-8 or kind-9 gem is on the board. Either case stops the scan and returns
					// to state 0.
					for (int s = 0; s < 8 && !stateRequest; s++) {
						for (int k = 0; k < 7 && !stateRequest; k++) {
							
							int total = 0;
							if (cellTypes[s][k] > 0) {
								clearVisited();
								
								if (cellGems[s][k].getKind() != 9 && cellGems[s][k].getKind() != 8) {
									total = countConnected(s, k, cellGems[s][k].getKind());
								}
								else {
									total = 0;
									stateRequest = true;
								}
							}
							
							if (total >= 3) {
								stateRequest = true;
							}
						}
					}
					
					clearVisited();
					
					if (stateRequest) {
						state = 0;
						break;
					}
					
					this.state = 6;
			        break;
				case 6:
					// Freezes the board at -1 and shows the rotating overlay. ResumeGameListener
					// runs when its effect ends.
					if (this.state != -1) {
		        		this.state = -1;
		        		this.activity.playSoundEffect(5);
		        		overlay.n();
						this.overlay.a(new e(new g(2f), new ResumeGameListener(this)));
		        		this.overlay.c(true);
		        	}
		        	break;
				case 7:
					if (!gameOver) {
						gameOver = true;
						this.activity.finalScoreText.setValue(score);
						// The cast binds before the multiply, so 37.8 s left gives
						// 37 × 1000 = 37000.
						this.activity.timeBonusText.setValue((int) timeLeft*1000);
						this.activity.totalText.setValue(this.activity.finalScoreText.getValue()+this.activity.timeBonusText.getValue());
						
						SharedPreferences spref = this.activity.getSharedPreferences("data", Context.MODE_PRIVATE);
						int maxlevel = spref.getInt("toplevel", 1);
						int topscore = spref.getInt("topScore"+this.activity.levelNumber, 0);
						this.activity.playSoundEffect(6);
						this.activity.continueButton.c(true);
						SharedPreferences.Editor ed = spref.edit();
						// Unlocks the next level only when this one is at or beyond the highest
						// stored. The level's stored best is replaced only when beaten.
						if (maxlevel <= this.activity.levelNumber) {
							ed.putInt("toplevel", this.activity.levelNumber+1);
						}
						if (topscore < this.activity.totalText.getValue()) {
							ed.putInt("topScore"+this.activity.levelNumber, this.activity.totalText.getValue());
							this.activity.topScoreText.setValue(this.activity.totalText.getValue());
							this.topScoreText.setValue(this.activity.totalText.getValue());
						}
						else {
							this.activity.topScoreText.setValue(topscore);
						}
						ed.putInt("currScore"+this.activity.levelNumber, this.activity.totalText.getValue());
						ed.commit();
						this.activity.starSprite.c(true);
						// Stars follow the total. For example, 5200 points with 37.8 s left gives
						// 42200, which is 2 stars.
						if (this.activity.totalText.getValue() >= 60000) {
							this.activity.starSprite.d(3);
						}
						else if (this.activity.totalText.getValue() >= 30000) {
							this.activity.starSprite.d(2);
						}
						else if (this.activity.totalText.getValue() >= 10000) {
							this.activity.starSprite.d(1);
						}
						else {
							this.activity.starSprite.d(0);
						}
						
						this.activity.gameOverScene.n();
						this.activity.gameOverScene.a(this.activity.entranceModifier.a());
				        this.scene.a(this.activity.gameOverScene);
					}
					break;
				case 8:
					// Time out shows zero totals, hides the star and continue button, and stores
					// nothing.
					if (!gameOver) {
						gameOver = true;
				        this.activity.finalScoreText.setValue(0);
						this.activity.timeBonusText.setValue(0);
						this.activity.totalText.setValue(this.activity.finalScoreText.getValue()+this.activity.timeBonusText.getValue());
						
						SharedPreferences spref = this.activity.getSharedPreferences("data", Context.MODE_PRIVATE);
						int topscore = spref.getInt("topScore"+this.activity.levelNumber, 0);
						this.activity.starSprite.c(false);
						this.activity.topScoreText.setValue(topscore);
			        	this.activity.playSoundEffect(7);
			        	this.activity.continueButton.c(false);
						this.activity.gameOverScene.n();
						this.activity.gameOverScene.a(this.activity.entranceModifier.a());
				        this.scene.a(this.activity.gameOverScene);
					}
					
		        	break;
			}
			
			// play
			if (state == 0 || state == 5 || state == 1) {
				timeLeft-=delta;
				if (timeLeft <= 0f) {
					timeLeft = 0f;
					state = 8;
				}
				timerBar.d(timerBarMaxWidth*(timeLeft/timeTotal));
			}
			
			// The shown score counts up by 1 each update, plus 100 more while still over 100
			// behind. Going from 0 to 350, it shows 101, 202, 303, then rises by 1.
			if (scoreText.getValue() < score) {
				scoreText.setValue(scoreText.getValue()+1);
				if (scoreText.getValue()+100 < score) {
					scoreText.setValue(scoreText.getValue()+100);	
				}
			}
		}
	}
	
	public final void onPress(int x, int y) {
		idle = true;
		int row = -1;
		int col = -1;

		for (int ix = 0; ix < cellBounds.length; ix++) {
			for (int jx = 0; jx < cellBounds[ix].length; jx++) {
				if (row > 0) {
					break;
				}

				if (cellBounds[ix][jx].contains(x, y)) {
					row = ix;
					col = jx;
					break;
				}
			}
		}

		// Touches outside every cell, or on holes, leave idle true, so onDrag ignores the gesture.
		if (row == -1 || col == -1) {
			return;
		}

		if (cellTypes[row][col] < 0) {
			return;
		}

		selectedRow = row;
		selectedCol = col;
		idle = false;
		cellGems[row][col].a(50L);
		selected.add(cellGems[row][col]);
		activity.playSoundEffect(0);
	}

	public final void onRelease() {
		idle = true;
		selectedRow = -1;
		selectedCol = -1;

		// Case one: a kind-8 gem dragged onto a different-kind neighbour. That neighbour is
		// deselected, and every gem whose cellTypes equals its cell's value is queued after the
		// kind-8 gem for state 3.
		if (selected.size() == 2 && ((ItemEntity) selected.get(0)).getKind() == 8 && ((ItemEntity) selected.get(1)).getKind() != 8) {
			ItemEntity rm = (ItemEntity) selected.remove(1);
			int i = rm.getRow();
			int j = rm.getCol();
			rm.a_(0);
			
			matchQueue.add(((ItemEntity) selected.get(0)));

			for (int ix = 0; ix < 8; ix++) {
				for (int jx = 0; jx < 7; jx++) {
					if (cellTypes[ix][jx] == cellTypes[i][j]) {
						matchQueue.add(cellGems[ix][jx]);
					}
				}
			}

			selected.clear();
			state = 3;
			score+=1000;
		}
		else if (selected.size() == 1 && ((ItemEntity) selected.get(0)).getKind() == 9) {
			final ItemEntity gem = (ItemEntity) selected.remove(0);
			matchQueue.add(gem);
			
			collectNeighbors(gem.getRow(), gem.getCol());
			matchQueue.addAll(neighbors);
			
			state = 4;
			score += 500;
		}
		else {
			// Chains of one or two ordinary gems are cancelled and play sound 1 instead of
			// scoring.
			if (selected.size() <= 2) {
				for (int i=0; i < selected.size(); i++) {
					((ItemEntity) selected.get(i)).a_(0);
				}
				selected.clear(); 
				this.activity.playSoundEffect(1);
				return;
			}
			
			if (this.activity.effectOn) {
				// The merge sound is picked by chain length minus 3, capped at the last sound. A
				// 3-chain plays index 0.
				int mergeNum = selected.size()-3;
				if (mergeNum >= this.activity.mergeSounds.length) {
					mergeNum = this.activity.mergeSounds.length-1;
				}
				
				this.activity.mergeSounds[mergeNum].e();
			}
			state = 1;
		}
	}

	public final void onDrag(int x, int y) {
		// Nothing happens while idle or while the finger stays in the current cell. A point
		// outside every neighbour cell is ignored without ending the chain.
		if (idle || cellBounds[selectedRow][selectedCol].contains(x, y))
			return;

		collectNeighbors(selectedRow, selectedCol);

		for (int i = 0; i < neighbors.size(); i++) {
			ItemEntity gem = (ItemEntity) neighbors.get(i);
			int row = gem.getRow();
			int col = gem.getCol();
			
			if (cellBounds[row][col].contains(x, y)) {
				// Kinds 8 and 9 can't be chained, so reaching one ends the drag.
				if (gem.getKind() == cellGems[selectedRow][selectedCol].getKind()) {
					if (gem.getKind() == 8 || gem.getKind() == 9) {
						idle = true;
						break;
					}
					
					if (selected.contains(gem)) {
						// Dragging back onto the previous gem undoes the last step. Reaching any
						// earlier chain gem ends the drag.
						if (selected.get(selected.size() - 2) == gem) {
							((ItemEntity) selected.get(selected.size() - 1)).a_(0);
							selected.remove(selected.size() - 1);
	
							selectedRow = gem.getRow();
							selectedCol = gem.getCol();
	
							activity.playSoundEffect(0);
							break;
						}
	
						idle = true;
						break;
					}
					else {
						selectedRow = gem.getRow();
						selectedCol = gem.getCol();
	
						gem.a(50L);
						selected.add(gem);
	
						activity.playSoundEffect(0);
						break;
					}
	
				}
				else {
					// A different-kind neighbour is kept only when the chain is a lone kind-8 gem.
					// This is the pair that onRelease's first case acts on. Either way the drag
					// ends.
					if (selected.size() == 1) {
						final int type1 = ((ItemEntity) selected.get(0)).getKind();
						if (type1 == 8) {
							selected.add(gem);
	
							activity.playSoundEffect(0);
						}
					}
					
					idle = true;
					break;
				}
			}
		}
	}
	
	/**
	 * Restores every field to its starting value, and disables all gems except in hole cells. It
	 * then reloads the level through resetLevel and replays the same intro as the first update,
	 * with its callback after 2 s.
	 */
	public final void reset() {
		state = -1;
		stateElapsed = 0f;
		idle = true;
		selectedRow = -1;
		selectedCol = -1;
		stepTimer = 0f;
		comboTimer = 0f;
		comboDelay = 0.60f;
		this.overlay.c(false);
		selected.clear();
		neighbors.clear();
		refilled.clear();
		spawned.clear();
		matchQueue.clear();
		for (int i=0; i < visited.size(); i++) {
			((ItemEntity) visited.get(i)).setVisited(false);
		}
		visited.clear();
		for (int i=0; i < 8; i++) {
			for (int j=0; j < 7; j++) {
				levelLayout[i][j] = 0;
				this.tiles[i][j].setPhase(1);
				
				if (cellTypes[i][j] != -1) {
					cellGems[i][j].m();
					cellGems[i][j].a_(0);
					cellGems[i][j].setEnabled(false);
				}
				
				cellTypes[i][j] = -1;
			}
		}
		gameOver = false;
		
		resetLevel();
		scene.c(1).a(tilesSlideIn.a());
		scene.c(2).a(gemsDropIn.a());
		scene.a(new org.anddev.andengine.c.b.b.b(2f, new StageStartCallback(this)));
		scene.d();
	}
	
}
