/*
 * Hosts a level of the jewel-linking game in a layout-based engine activity, with an ad view,
 * Chartboost and WFTracking hooked into the activity lifecycle. The engine overrides share state
 * through fields. a() allocates the 8 by 7 grid and four empty entity pools. b() sizes the camera
 * that d() later reuses, and c() loads textures, level strings and sounds. d() needs c()'s regions
 * to build the play scene around a MonsterBoard and a game-over child scene, and parseGrid needs
 * both a()'s grid and c()'s level map. Touches reach the board only while its state is 0, and the
 * obtain methods recycle disabled pooled entities before creating new ones.
 */
package com.melsavik.monsterhunt;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.AdsApi;
import com.melsavik.monsterhunt.entity.ItemEntity;
import com.melsavik.monsterhunt.entity.StateEntity;
import com.melsavik.util.BaseButton;
import com.melsavik.util.ExitDialog;
import com.melsavik.util.NumberText;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.CBLogging;
import com.fourlogiclabs.revmodule.AdView;
import com.wf.api.WFTracking;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.anddev.andengine.a.b.a;
import org.anddev.andengine.d.c.b_2;
import org.anddev.andengine.opengl.c.a.a.a_2;
import org.anddev.andengine.opengl.c.c.b;
import org.anddev.andengine.opengl.c.c.c;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class GameActivity extends LayoutGameActivity implements org.anddev.andengine.d.c.d {

    // Activity
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The ad SDK gets the application context rather than this activity, and starts before the
        // engine's own onCreate runs.
        AdsApi.start(getApplicationContext());
        super.onCreate(savedInstanceState);
        
		// The bottom frame is layered over the existing content; nothing is placed inside it here.
		addBanner();

		// Looked up after super.onCreate so the activity's content view exists. The AdView built
		// around this layout is then added to it as a child, and onDestroy stops it.
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
		_adView = genAdView(layout);
		layout.addView(_adView);
        
        String appId = "YOUR_CHARTBOOST_APP_ID";
        String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
        
        Chartboost.startWithAppId(this, appId, appSignature);
		    Chartboost.setLoggingLevel(CBLogging.Level.ALL);
		    Chartboost.onCreate(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override 
	protected void onResume() 
	{
	    super.onResume();
	    Log.d("debug", "onResume");
	    
	    // Tracking restarts on every resume and is paired with the stopTrack call in onStop.
	    WFTracking.startTrack();
	}
	
	@Override 
	protected void onStop()
	{
		super.onStop();
		
		Log.d("debug", "onStop");
		// The stop time is one minute ahead on the monotonic since-boot clock: with
		// elapsedRealtime at 5,000,000 ms it passes 5,060,000.
		WFTracking.stopTrack(SystemClock.elapsedRealtime() + 60000);
	}  
    
	@Override
	protected void onDestroy() {
	    // _adView is assigned in onCreate, so it is set by the time the activity is destroyed; it
	    // is stopped before the superclass tears down the activity.
	    _adView.stop();
	    
		super.onDestroy();
	}
	
	/**
	 * Builds a full-width, wrap-height frame pinned bottom-center; addContentView adds it beside
	 * the current content instead of replacing it.
	 */
	private void addBanner() {
		FrameLayout mFrameLayout = new FrameLayout(this);
		FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		this.addContentView(mFrameLayout, mLayoutParams);
	}

	private AdView _adView;
	private LinearLayout adViewRoot;
	
    /**
     * Wraps the given parent view in an AdView with fixed app strings; the caller still has to add
     * the result to a layout.
     */
    private AdView genAdView(View parentView)
    {
    	return new AdView(parentView, "monsterhunt", "00000000", "000000");
    }

    // Sound/Music
    private void loadSounds() {
    	// Preferences file "data" supplies the two flags, both defaulting to on when never saved;
    	// effectOn gates every call to playSoundEffect.
    	SharedPreferences p = getSharedPreferences("data", Context.MODE_PRIVATE);
		effectOn = p.getBoolean("effect", true);
		musicOn = p.getBoolean("music", true);
		
        // Both exception types are only printed, so level setup goes on after a missing or
        // unreadable sound file, and later files in the list are not attempted.
        try {
            // Sets the folder first, since every file name below is given without one.
            org.anddev.andengine.a.b.b.a("audio/");
            selectSound = org.anddev.andengine.a.b.b.a(j(), this, "select.ogg");

            // Five merge sounds, merge0.ogg to merge4.ogg; they have no code in playSoundEffect
            // and are read through the public array.
            mergeSounds = new a[5];
            for (int i = 0; i < mergeSounds.length; i++) {
                mergeSounds[i] = org.anddev.andengine.a.b.b.a(j(), this, "merge" + i + ".ogg");
            }
          
            wrongSound = org.anddev.andengine.a.b.b.a(j(), this, "wrong.ogg");
            fallOverSound = org.anddev.andengine.a.b.b.a(j(), this, "fallover.ogg");
            raySound = org.anddev.andengine.a.b.b.a(j(), this, "ray.ogg");
            bombSound = org.anddev.andengine.a.b.b.a(j(), this, "bomb.ogg");
            noLinkSound = org.anddev.andengine.a.b.b.a(j(), this, "nolink.ogg");
            
            winSound = org.anddev.andengine.a.b.b.a(j(), this, "win.ogg");
            loseSound = org.anddev.andengine.a.b.b.a(j(), this, "lose.ogg");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static and public so other code reads the logical size as GameActivity.screenWidth and
     * screenHeight; b() may change the height before any scene is built.
     */
    public static int screenWidth = 480;
    public static int screenHeight = 720;

    @Override
    public final void a() {
    	// 8 rows of 7 columns, matching the i * 7 + j indexing in parseGrid.
    	grid = new int[8][7];
    	jewelPool = new ArrayList();
    	bombPool = new ArrayList();
    	rayPool = new ArrayList();
    	explosionPool = new ArrayList();
    }

    /**
     * Set in b() and reused in d() for the game-over scene, so b() must run before d().
     */
    private org.anddev.andengine.c.a.a_2 camera;

    @Override
    public final org.anddev.andengine.c.a_2 b() {
    	DisplayMetrics metrics = new DisplayMetrics();
    	getWindowManager().getDefaultDisplay().getMetrics(metrics);
    	
    	// Only a display of exactly 800 by 480, in either orientation, switches the height to 800;
    	// a 480 by 854 screen keeps the default 480 by 720.
    	if ( metrics.widthPixels == 800 && metrics.heightPixels == 480 ||
    		metrics.widthPixels == 480 && metrics.heightPixels == 800) {
    		screenWidth = 480;
    		screenHeight = 800;
    	}
    	
        camera = new org.anddev.andengine.c.a.a_2(screenWidth, screenHeight);
        camera.f();
        // Portrait orientation, with the same logical width and height given both to the camera
        // and alongside it.
        return new org.anddev.andengine.c.a_2(new org.anddev.andengine.c.c.a_2(org.anddev.andengine.c.c.b.PORTRAIT, new org.anddev.andengine.c.c.a.c(screenWidth, screenHeight), camera).i().k());
    }
    
    private boolean isChinese;
    
    public a_2 bgTexture;
    public b bgRegion;
    public a_2 blockTexture;
    public c blockRegion;
    public a_2 jewelTextures[];
    public c jewelRegions[];
    public a_2 bombTextures[];
    public c bombRegions[];
    public a_2 rayTexture;
    public c rayRegion;
    public a_2 bombTexture;
    public c bombTiledRegion;
    public a_2 iceBombTexture;
    public b iceBombRegion;
    public a_2 scoreBgTexture;
    public b scoreBgRegion;
    public a_2 levelBgTexture;
    public b levelBgRegion;
    public a_2 bestScoreBgTexture;
    public b bestScoreBgRegion;
    public a_2 timeBgTexture;
    public b timeBgRegion;
    public a_2 timeBarTexture;
    public b timeBarRegion;
    public a_2 noLinksTexture;
    public b noLinksRegion;
    public a_2 gameOverBgTexture;
    public b gameOverBgRegion;
    public c scoreFontRegion;
    public a_2 scoreFontTexture;
    public c starRegion;
    public a_2 starTexture;
    public c continueRegion;
    public a_2 continueTexture;
    public c restartRegion;
    public a_2 restartTexture;
    public c menuRegion;
    public a_2 menuTexture;
    
    public int levelNumber;
    
    @Override
    public final void c() {
    	// Any locale whose language is "zh" picks the image files with a "2" suffix for the
    	// text-bearing graphics below.
    	String language = getResources().getConfiguration().locale.getLanguage();
    	if(language.equals("zh")){
    		isChinese = true;
    	}else {
    		isChinese = false;
    	}
    	// Set before any texture load, since the file names below are relative to it.
    	org.anddev.andengine.opengl.c.a.a.b.a("gfx/");
    	
    	// common
    	bgTexture = new a_2(512, 1024, org.anddev.andengine.opengl.c.f.i);
        bgRegion = org.anddev.andengine.opengl.c.a.a.b.a(bgTexture, this, "bg.jpg");
        
        blockTexture = new a_2(2048, 256, org.anddev.andengine.opengl.c.f.i);
        blockRegion = org.anddev.andengine.opengl.c.a.a.b.a(blockTexture, this, "block.png", 14, 2);
        
        // Ten jewel kinds share one index space with jewelRegions. Kinds 0 to 7 use 512 by 64
        // textures cut into 8 tiles of 64; kinds 8 and 9 use 1024-wide textures cut into 10 tiles,
        // and 10 × 64 = 640 fits.
        jewelTextures = new a_2[10];
        jewelRegions = new c[jewelTextures.length];
        for(int i = 0; i < 8; i++){
        	jewelTextures[i] = new a_2(64 * 8, 64, org.anddev.andengine.opengl.c.f.i);
        	jewelRegions[i] = org.anddev.andengine.opengl.c.a.a.b.a(jewelTextures[i], this, "jewel" + i + ".png", 8, 1);
        	
        	ai.f().a(jewelTextures[i]);
        }
        
        for(int i = 8; i < jewelTextures.length; i++){
        	jewelTextures[i] = new a_2(64 * 16, 64, org.anddev.andengine.opengl.c.f.i);
        	jewelRegions[i] = org.anddev.andengine.opengl.c.a.a.b.a(jewelTextures[i], this, "jewel" + i + ".png", 10, 1);
        	
        	ai.f().a(jewelTextures[i]);
        }
        
        // Eight bomb kinds, each a 512 by 128 texture cut into 5 tiles; obtainBomb indexes
        // bombRegions by kind, so kinds run 0 to 7.
        bombTextures = new a_2[8];
        bombRegions = new c[bombTextures.length];
        for(int i = 0; i < bombTextures.length; i++){
        	bombTextures[i] = new a_2(128 * 4, 128, org.anddev.andengine.opengl.c.f.i);
        	bombRegions[i] = org.anddev.andengine.opengl.c.a.a.b.a(bombTextures[i], this, "bomb" + i + ".png", 5, 1);
        	
        	ai.f().a(bombTextures[i]);
        }
        
        scoreBgTexture = new a_2(256, 128, org.anddev.andengine.opengl.c.f.i);
        scoreBgRegion = org.anddev.andengine.opengl.c.a.a.b.a(scoreBgTexture, this, "scorebg.png");
        
        bestScoreBgTexture = new a_2(256, 128, org.anddev.andengine.opengl.c.f.i);
        bestScoreBgRegion = org.anddev.andengine.opengl.c.a.a.b.a(bestScoreBgTexture, this, "bestscorebg.png");
        
        levelBgTexture = new a_2(128, 128, org.anddev.andengine.opengl.c.f.i);
        levelBgRegion = org.anddev.andengine.opengl.c.a.a.b.a(levelBgTexture, this, "levelbg.png");
        
        timeBgTexture = new a_2(512, 64, org.anddev.andengine.opengl.c.f.i);
        timeBgRegion = org.anddev.andengine.opengl.c.a.a.b.a(timeBgTexture, this, "timebg.png");
        
        timeBarTexture = new a_2(512, 32, org.anddev.andengine.opengl.c.f.i);
        timeBarRegion = org.anddev.andengine.opengl.c.a.a.b.a(timeBarTexture, this, "timebar.png");
        
        rayTexture = new a_2(256, 512, org.anddev.andengine.opengl.c.f.i);
        rayRegion = org.anddev.andengine.opengl.c.a.a.b.a(rayTexture, this, "rayv.png", 4, 1);
        
        bombTexture = new a_2(1024, 512, org.anddev.andengine.opengl.c.f.i);
        bombTiledRegion = org.anddev.andengine.opengl.c.a.a.b.a(bombTexture, this, "bomb.png", 4, 3);
        
        iceBombTexture = new a_2(256, 256, org.anddev.andengine.opengl.c.f.i);
        iceBombRegion = org.anddev.andengine.opengl.c.a.a.b.a(iceBombTexture, this, "icebomb.png");
        
        noLinksTexture = new a_2(512, 128, org.anddev.andengine.opengl.c.f.i);
        noLinksRegion = org.anddev.andengine.opengl.c.a.a.b.a(noLinksTexture, this, isChinese ? "nolinks2.png" : "nolinks.png");
        
        gameOverBgTexture = new a_2(512, 1024, org.anddev.andengine.opengl.c.f.i);
        gameOverBgRegion = org.anddev.andengine.opengl.c.a.a.b.a(gameOverBgTexture, this, isChinese ? "gameover/overbg2.png" : "gameover/overbg.png");
        
        continueTexture = new a_2(512, 128, org.anddev.andengine.opengl.c.f.i);
        continueRegion = org.anddev.andengine.opengl.c.a.a.b.a(continueTexture, this, isChinese ? "gameover/continue2.png" : "gameover/continue.png", 2, 1);
        
        restartTexture = new a_2(512, 128, org.anddev.andengine.opengl.c.f.i);
        restartRegion = org.anddev.andengine.opengl.c.a.a.b.a(restartTexture, this, isChinese ? "gameover/restart2.png" : "gameover/restart.png", 2, 1);
        
        menuTexture = new a_2(512, 128, org.anddev.andengine.opengl.c.f.i);
        menuRegion = org.anddev.andengine.opengl.c.a.a.b.a(menuTexture, this, isChinese ? "gameover/menu2.png" : "gameover/menu.png", 2, 1);
        
        starTexture = new a_2(256, 256, org.anddev.andengine.opengl.c.f.i);
        starRegion = org.anddev.andengine.opengl.c.a.a.b.a(starTexture, this, "gameover/star.png", 1, 4);
        
        scoreFontTexture = new a_2(512, 64, org.anddev.andengine.opengl.c.f.i);
        scoreFontRegion = org.anddev.andengine.opengl.c.a.a.b.a(scoreFontTexture, this, "gameover/scorefont.png", 10, 1);
        
        ai.f().a(bgTexture, blockTexture, bestScoreBgTexture, scoreBgTexture, levelBgTexture, timeBgTexture, 
			rayTexture, bombTexture, iceBombTexture, noLinksTexture, timeBarTexture, 
        	gameOverBgTexture, continueTexture, restartTexture, menuTexture, starTexture, scoreFontTexture);
        
        // load levels data
        levelNumber = getIntent().getIntExtra("level", 1);
        // The tag listeners receive this activity, and levelData is created before level.odx is
        // read; parseGrid later reads that map by level number.
        levelLoader = new org.anddev.andengine.f.a();
        levelLoader.a("level/");
        levelLoader.a("level", new OnAttributeStartListener(this));
        levelLoader.a("entity", new LevelDataParser(this));    
        levelData = new HashMap();
        try {
			// A read failure is only printed, leaving the level map as the parse left it.
			levelLoader.a(this, "level.odx");
		} catch (IOException e) {
			e.printStackTrace();
		}
    	
        // load sounds
        loadSounds();
    }

    private org.anddev.andengine.f.a levelLoader;
    private int grid[][];

    @Override
    public final b_2 d() {
        b_2 scene = new b_2();
        // The board is built on the new scene and its grid is created before the frame callback is
        // registered.
        game = new MonsterBoard(scene, this);
        game.createGrid();
        scene.a(new GameLoopCallback(this));
        
        gameOverScene = new org.anddev.andengine.d.c.b.a_2(camera);
        gameOverScene.b();
        
        org.anddev.andengine.d.e.d gameOverBg = new org.anddev.andengine.d.e.d(0, 0, gameOverBgRegion);
        // Places the background at half of the leftover space on each axis: with a 480-wide screen
        // and an a_() of 400, x is 40.
        gameOverBg.a_((GameActivity.screenWidth - gameOverBg.a_()) / 2, (GameActivity.screenHeight - gameOverBg.u()) / 2);
        gameOverScene.b(gameOverBg);
        
        // The four number fields share one x, 300 past the background's i(), and sit at 160, 230,
        // 296 and 365 below its j(), so they move with the background.
        timeBonusText = new NumberText(6, 99.84F, 23.039999F, false, scoreFontRegion, gameOverScene);
        timeBonusText.reset();
        timeBonusText.setPosition(320 - 20 + gameOverBg.i(), 160 + gameOverBg.j());
        
        topScoreText = new NumberText(6, 99.84F, 23.039999F, false, scoreFontRegion, gameOverScene);
        topScoreText.reset();
        topScoreText.setPosition(320 - 20 + gameOverBg.i(), 230 + gameOverBg.j());
        
        finalScoreText = new NumberText(6, 99.84F, 23.039999F, false, scoreFontRegion, gameOverScene);
        finalScoreText.reset();
        finalScoreText.setPosition(320 - 20 + gameOverBg.i(), 296 + gameOverBg.j());
        
        totalText = new NumberText(6, 99.84F, 23.039999F, false, scoreFontRegion, gameOverScene);
        totalText.reset();
        totalText.setPosition(320 - 20 + gameOverBg.i(), 365 + gameOverBg.j());
        
        starSprite = new org.anddev.andengine.d.e.a(0, 0, starRegion);
        starSprite.a_(gameOverBg.i() + (gameOverBg.a_() - starSprite.a_()) / 2, gameOverBg.j() + 398);
        gameOverScene.b(starSprite);
        
        continueButton = new ContinueButton(this, continueRegion);
        // The continue button sits directly under the star sprite, shifted 20 left of the centered
        // position.
        continueButton.a_(gameOverBg.i() + (gameOverBg.a_() - continueButton.a_()) / 2 - 20,  starSprite.j() + starSprite.u());   
        gameOverScene.b(continueButton);
        gameOverScene.a(continueButton);
        
        BaseButton restart = new RestartButton(this, restartRegion);
        BaseButton menu = new MenuButton(this, menuRegion);
        // Centers restart and menu as a pair with a 60 gap, 65 below continue. If continue has
        // a_() 200 at i() 100 and both buttons have a_() 100, restart goes to 100 + (200 − 260) /
        // 2 = 70 and menu to 70 + 100 + 60 = 230.
        restart.a_(continueButton.i() + (continueButton.a_() - (restart.a_() + menu.a_() + 60)) / 2, continueButton.j() + 65);
        menu.a_(restart.i() + restart.a_() + 60, continueButton.j() + 65);
        
        gameOverScene.b(restart);
        gameOverScene.a(restart);
        
        gameOverScene.b(menu);
        gameOverScene.a(menu);
        
        // Built once and kept for reuse. It holds x at the scene's i() and moves from
        // −screenHeight to the scene's j() over 0.8, so with height 800 it starts at −800.
        entranceModifier = new org.anddev.andengine.d.a.f(0.8f, gameOverScene.i(), gameOverScene.i(), 0 - screenHeight, gameOverScene.j(), org.anddev.andengine.g.a.a.a.a());
        // Registers this activity as the scene's touch listener, so touches arrive in
        // a(touchEvent).
        scene.a(this);
        return scene;
    }

	/**
	 * The level must be an Integer key in levelData whose string has at least 56 comma-separated
	 * integers, read row-major: grid[1][2] takes s[9]. The same grid array is returned on each
	 * call, so a new parse overwrites what an earlier caller holds.
	 */
	public final int[][] parseGrid(int level) {
    	String[] s;
		s= ((String) levelData.get(level)).split(",");
    	for (int i = 0; i < grid.length; i++) {
            for (int j = 0; j < grid[i].length; j++) {
                grid[i][j] = Integer.parseInt(s[i * 7 + j]);
                // 0 in the level data becomes -1
                grid[i][j] = grid[i][j] == 0 ? -1 : grid[i][j];
            }
        }
        return grid;
	}
	
	private ArrayList jewelPool;
	HashMap levelData;
	MonsterBoard game;
	public boolean musicOn;
	public boolean effectOn;
	public a selectSound;
	public a[] mergeSounds;
	public a wrongSound;
	public a fallOverSound; 
	public a raySound;
	public a bombSound;
	public a noLinkSound;
	public a winSound;
	public a loseSound;
	public BaseButton continueButton;
	public org.anddev.andengine.d.c.b.a_2 gameOverScene;
	public org.anddev.andengine.d.e.a starSprite;
	public NumberText finalScoreText;
	public NumberText totalText;
	public NumberText topScoreText;
	public NumberText timeBonusText;
	public org.anddev.andengine.d.a.f entranceModifier;

	private ArrayList bombPool;
	private ArrayList rayPool;
	private ArrayList explosionPool;
	
	public final void playSoundEffect(int i) {
		// With effects off every code is ignored. Codes 0 to 7 map to the named sounds, and any
		// other value plays nothing.
		if (effectOn == false) return;
		switch (i) {
		case 0:
			this.selectSound.e();
			break;
		case 1:
			this.wrongSound.e();
			break;
		case 2:
			this.fallOverSound.e();
			break;
		case 3:
			this.raySound.e();
			break;
		case 4:
			this.bombSound.e();
			break;
		case 5:
			this.noLinkSound.e();
			break;
		case 6:
			this.winSound.e();
			break;
		case 7:
			this.loseSound.e();
			break;
		}
	}

	/**
	 * Scans the pool for a disabled jewel of the same kind and returns the first match. Otherwise
	 * it creates one from that kind's region, disabled, and pools it. The caller must enable the
	 * element, or the next call for that kind returns the same object again.
	 */
	public final ItemEntity obtainJewel(int kind) {
		ItemEntity element;
	
		for (int i = 0; i < this.jewelPool.size(); i++) {
			element = (ItemEntity)jewelPool.get(i);
			if (!element.isEnabled() && element.getKind() == kind) return element;
		}
		
		element = new ItemEntity(jewelRegions[kind].p());
		element.setKind(kind);
		element.setEnabled(false);
		jewelPool.add(element);
		return element;
	}
	
	/**
	 * Same reuse rule as obtainJewel, with the bomb kind stored and matched through setValue and
	 * getValue.
	 */
	public final StateEntity obtainBomb(int kind)
	{
		StateEntity element;
		for (int i = 0; i < this.bombPool.size(); i++) {
			element = (StateEntity)bombPool.get(i);
			if (!element.isEnabled() && element.getValue() == kind) return element;
		}
		
		element = new StateEntity(bombRegions[kind].p());
		element.setValue(kind);
		element.setEnabled(false);
		bombPool.add(element);
		return element;
	}

	/**
	 * Rays have a single look, so any disabled pooled ray is returned without a kind check.
	 */
	public final StateEntity obtainRay()
	{
		StateEntity element;
		for (int i = 0; i < this.rayPool.size(); i++) {
			element = (StateEntity)rayPool.get(i);
			if (!element.isEnabled()) return element;
		}
		
		element = new StateEntity(this.rayRegion.p());
		element.setEnabled(false);
		rayPool.add(element);
		return element;
	}
	
	/**
	 * Same rule as obtainRay, with its own pool, so entries never mix between the two.
	 */
	public final StateEntity obtainExplosion()
	{
		StateEntity element;
		for (int i = 0; i < this.explosionPool.size(); i++) {
			element = (StateEntity)explosionPool.get(i);
			if (!element.isEnabled()) return element;
		}
		
		// Explosions come from the 4 by 3 tiled bomb.png region, not from the per-kind
		// bombRegions.
		element = new StateEntity(bombTiledRegion.p());
		element.setEnabled(false);
		explosionPool.add(element);
		return element;
	}

	@Override
	public final boolean a(org.anddev.andengine.e.a.a_2 touchEvent) {
		// Only board state 0 forwards input. Coordinates are truncated to ints, and a press, drag
		// and release become onPress, onDrag and onRelease.
		if (game.state == 0) {
			int x = (int) touchEvent.b();
			int y = (int) touchEvent.c();
			if (touchEvent.e() == MotionEvent.ACTION_DOWN) {
				game.onPress(x, y);
			} else if (touchEvent.e() == MotionEvent.ACTION_MOVE) {
				game.onDrag(x, y);
			} else if (touchEvent.e() == MotionEvent.ACTION_UP) {
				game.onRelease();
			}
		}
		// Returns true even when the state blocks input, so every touch counts as handled.
		return true;
	}

	@Override
	protected final int e() {
		// Layout used by the activity; it must contain the adView RelativeLayout used in onCreate.
		return R.layout.game;
	}

	@Override
	protected final int f() {
		return R.id.andengine_surface;
	}

	static void startLevel(GameActivity activity) {
		// Static, so code holding only an activity reference can queue the level start through it.
		activity.a(new StartLevelTask(activity));
	}

	public final void showInterstitial() {
		// Posts IdleThread to the UI thread, so it can be called from the game's own thread.
		this.runOnUiThread(new IdleThread(this));
	}

	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event ) {
		// The dialog opens on the press and takes it, so only its yes leaves the level.
		if ( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN ) {
			new ExitDialog(this).show();
			return true;
		}
		// Every other key, and the back key's release, keeps the default handling.
		return super.onKeyDown( keyCode, event );
	}
}
