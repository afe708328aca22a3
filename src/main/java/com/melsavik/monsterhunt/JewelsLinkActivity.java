/*
 * Runs the main menu: b(), c() and d() size the camera and engine, load saved settings, audio and
 * textures, and build a scene with start, help and more buttons and music and effect toggles; d()
 * uses the regions c() creates, so c() must run first. d_() binds the render surface and an option
 * frame holding the level grid, and state tracks which one is shown. The static flags and sounds
 * are shared with the other menu classes, and level progress is read from the "data" preferences.
 */
package com.melsavik.monsterhunt;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import com.melsavik.util.BaseButton;
import org.anddev.andengine.a.a.a;
import org.anddev.andengine.d.c.b_2;
import org.anddev.andengine.d.e.d;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class JewelsLinkActivity extends LayoutGameActivity {
	/**
	 * Loaded in c() from preference keys "music" and "effect" (default true) and flipped by the
	 * toggle sprites; handlers check effectOn before each buttonSound.e() call.
	 */
	public static boolean musicOn;
	public static boolean effectOn;
	
	public static a [] backgroundMusics;
	public static org.anddev.andengine.a.b.a buttonSound;
	public static a backgroundMusic;
	/**
	 * Default size 480x720; b() switches the height to 800 only on a display reporting exactly
	 * 480x800 or 800x480.
	 */
	public static int screenWidth = 480;
	public static int screenHeight = 720;
	public static boolean chinese = true;
	/**
	 * Read from "musicIndex" in c() to pick backgroundMusic; with a one-entry array only 0 is in
	 * range.
	 */
	public static int musicIndex = 0;
	
	private b_2 scene;
	private org.anddev.andengine.c.a.a_2 camera;
	
	RenderSurfaceView surfaceView;
	FrameLayout optionView;
	LevelAdapter levelAdapter;
	/**
	 * Created empty in d_() and filled by loadLevels with 245 LevelInfo objects that the adapter
	 * reads by position.
	 */
	ArrayList levels;
	/**
	 * Count of unlocked levels, from "toplevel" with default 1; positions below it are playable.
	 */
	int topLevel;
	
	public org.anddev.andengine.opengl.c.a.a.a_2 bgAtlas;
	public org.anddev.andengine.opengl.c.c.b bgRegion;
	public org.anddev.andengine.opengl.c.a.a.a_2 titleAtlas;
	public org.anddev.andengine.opengl.c.c.b titleRegion;
	public org.anddev.andengine.opengl.c.a.a.a_2 leftAtlas;
	public org.anddev.andengine.opengl.c.c.b leftRegion;
	public org.anddev.andengine.opengl.c.a.a.a_2 rightAtlas;
	public org.anddev.andengine.opengl.c.c.b rightRegion;
	public org.anddev.andengine.opengl.c.a.a.a_2 startAtlas;
	public org.anddev.andengine.opengl.c.c.c startRegion;
	public org.anddev.andengine.opengl.c.a.a.a_2 helpAtlas;
	public org.anddev.andengine.opengl.c.c.c helpRegion;
	public org.anddev.andengine.opengl.c.a.a.a_2 moreAtlas;
	public org.anddev.andengine.opengl.c.c.c moreRegion;
	public org.anddev.andengine.opengl.c.a.a.a_2 musicAtlas;
	public org.anddev.andengine.opengl.c.c.b musicRegion;
	public org.anddev.andengine.opengl.c.a.a.a_2 effectAtlas;
	public org.anddev.andengine.opengl.c.c.b effectRegion;
	
	/**
	 * 0 until d_(), 1 while the menu surface shows, 2 while the level grid shows, -1 between
	 * toggleView and its ViewToggleTask.
	 */
	int state = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	final void toggleView() {
		// Marking -1 before posting makes onKeyDown swallow Back and e_() skip its reload until
		// ViewToggleTask sets 1 or 2 from oldState.
		final int oldState = state;
		state = -1;
		runOnUiThread(new ViewToggleTask(this, oldState));
	}

	final void loadLevels() {
		// Objects are created only on the first call, so later calls refresh the same LevelInfo
		// instances the grid already shows.
		if(levels.size() == 0) {
			for(int i=0;i<245;++i) {
				LevelInfo li = new LevelInfo(this);
				levels.add(li);
			}
		}
		
		SharedPreferences pref = getSharedPreferences("data", Context.MODE_APPEND);
		for(int i=0;i<245;++i) {
			LevelInfo li = (LevelInfo)levels.get(i);
			li.level = i + 1;
			li.score = pref.getInt("topScore" + li.level, 0);
			// Stars by best score: 45000 passes 30000 but not 60000, giving 2; anything below
			// 10000, including the default 0, gives 0.
			if(li.score >= 60000) {
				li.stars = 3;
			} else if(li.score >= 30000) {
				li.stars = 2;
			} else if(li.score >= 10000) {
				li.stars = 1;
			} else {
				li.stars = 0;
			}
		}
		topLevel = pref.getInt("toplevel", 1);
	}
	
	private Bitmap loadBackground() {
		AssetManager am = this.getAssets();
		InputStream is = null;
		Bitmap bitmap = null;
		// If opening the asset throws, the trace is printed and null is returned; decodeStream
		// also returns null when the data cannot be decoded.
		try {
			is = am.open("gfx/bg.jpg");
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	@Override
	public final void a() { // onResumeGame
		if(musicOn) {
			backgroundMusic.e();
		}
	}

	@Override
	public final org.anddev.andengine.c.a_2 b() { // onLoadEngine
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// An 800x480 report also yields 480x800 since the options below fix PORTRAIT; every other
		// size keeps 480x720.
		if(metrics.widthPixels == 480 && metrics.heightPixels == 800
			|| metrics.widthPixels == 800 && metrics.heightPixels == 480) {
			screenWidth = 480;
			screenHeight = 800;
		}
		camera = new org.anddev.andengine.c.a.a_2(screenWidth, screenHeight);
		final org.anddev.andengine.c.c.a_2 engineOptions = new org.anddev.andengine.c.c.a_2(org.anddev.andengine.c.c.b.PORTRAIT, new org.anddev.andengine.c.c.a.c(screenWidth, screenHeight), this.camera).i().k();
		
		return new org.anddev.andengine.c.a_2(engineOptions);
	}

	@Override
	public final void c() { // onLoadResources
		SharedPreferences pref = getSharedPreferences("data", Context.MODE_APPEND);
		// Flags and index are read before the texture loading below, which picks musicon/effecton
		// or the off images from them.
		effectOn = pref.getBoolean("effect", true);
		musicOn = pref.getBoolean("music", true);
		musicIndex = pref.getInt("musicIndex", 0);
		// If any audio load throws, the trace is printed and the sound fields not yet reached keep
		// their previous values.
		try {
			org.anddev.andengine.a.a.b.a("audio/");
			backgroundMusics = new a[1];
			for(int i=0;i<backgroundMusics.length;++i) {
				backgroundMusics[i] = org.anddev.andengine.a.a.b.a(ai.e(), this, "back" + i + ".ogg");
				backgroundMusics[i].g();
			}
			backgroundMusic = backgroundMusics[musicIndex];
			
			org.anddev.andengine.a.b.b.a("audio/");
			buttonSound = org.anddev.andengine.a.b.b.a(j(), this, "button.ogg");
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		
		// Decided before titleRegion is loaded, since the title image depends on it.
		if(this.getResources().getConfiguration().locale.getLanguage().equals("zh")) {
			chinese = true;
		} else {
			chinese = false;
		}
		
		org.anddev.andengine.opengl.c.a.a.b.a("gfx/");
		bgAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(512, 1024, org.anddev.andengine.opengl.c.f.i);
		bgRegion = org.anddev.andengine.opengl.c.a.a.b.a(bgAtlas, this, "mainbg.jpg");
		titleAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(512, 256, org.anddev.andengine.opengl.c.f.i);
		titleRegion = org.anddev.andengine.opengl.c.a.a.b.a(titleAtlas, this, chinese? "titlezh.png" : "titleen.png");
		leftAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(256, 256, org.anddev.andengine.opengl.c.f.i);
		leftRegion = org.anddev.andengine.opengl.c.a.a.b.a(leftAtlas, this, "left.png");
		rightAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(256, 256, org.anddev.andengine.opengl.c.f.i);
		rightRegion = org.anddev.andengine.opengl.c.a.a.b.a(rightAtlas, this, "right.png");
		startAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(512, 128, org.anddev.andengine.opengl.c.f.i);
		startRegion = org.anddev.andengine.opengl.c.a.a.b.a(startAtlas, this, "start.png", 2, 1);
		helpAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(512, 128, org.anddev.andengine.opengl.c.f.i);
		helpRegion = org.anddev.andengine.opengl.c.a.a.b.a(helpAtlas, this, "help.png", 2, 1);
		moreAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(512, 128, org.anddev.andengine.opengl.c.f.i);
		moreRegion = org.anddev.andengine.opengl.c.a.a.b.a(moreAtlas, this, "more.png", 2, 1);
		ai.f().a(bgAtlas, startAtlas, moreAtlas, helpAtlas);
		musicAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(64, 64, org.anddev.andengine.opengl.c.f.i);
		musicRegion = org.anddev.andengine.opengl.c.a.a.b.a(musicAtlas, this, musicOn? "musicon.png" : "musicoff.png");
		effectAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(64, 64, org.anddev.andengine.opengl.c.f.i);
		effectRegion = org.anddev.andengine.opengl.c.a.a.b.a(effectAtlas, this, effectOn? "effecton.png" : "effectoff.png");
		ai.f().a(musicAtlas, effectAtlas, titleAtlas, leftAtlas, rightAtlas);
	}

	@Override
	public final b_2 d() { // onLoadScene
		// Two objects are added to scene; static sprites go to c(0) and the five interactive items
		// to c(1), each also passed to scene.a.
		scene = new b_2();
		for(int i=0;i<2;++i)
			scene.b(new org.anddev.andengine.d.a_2());
		scene.b();
		
		final d bg = new d(screenWidth, screenHeight, bgRegion, (byte) 0);
		scene.c(0).b(bg);
		
		final d title = new d(0, 0, titleRegion);
		scene.c(0).b(title);
		
		// Each item below is placed from values of one placed earlier (title, start, help,
		// leftmenu, rightmenu), so these blocks must keep their order.
		BaseButton start = new StartButton(this, startRegion);
		float xx = (screenWidth - start.a_()) / 2 ;
		float yy = title.u() + title.j() + 100;
		start.a_(xx, yy);
		scene.c(1).b(start);
		scene.a(start);
		
		BaseButton help = new HelpButton(this, helpRegion);
		xx = start.i();
		yy = start.u() + start.j() + 20;
		help.a_(xx, yy);
		scene.c(1).b(help);
		scene.a(help);
		
		BaseButton more = new MoreButton(this, moreRegion);
		xx = help.i();
		yy = help.u() + help.j() + 20;
		more.a_(xx, yy);
		scene.c(1).b(more);
		scene.a(more);
		
		final d leftmenu = new d(0, 0, leftRegion);
		leftmenu.a_(0, screenHeight - leftmenu.u() - 5);
		scene.c(0).b(leftmenu);
		
		final d rightmenu = new d(0, 0, rightRegion);
		rightmenu.a_(screenWidth - rightmenu.a_(), screenHeight - rightmenu.u() - 5);
		scene.c(0).b(rightmenu);
		
		final d music = new MusicToggleSprite(this, musicRegion);
		xx = leftmenu.i() + 52;
		yy = leftmenu.j() + 100;
		music.a_(xx, yy);
		scene.c(1).b(music);
		scene.a(music);
		
		final d effect = new EffectToggleSprite(this, effectRegion);
		xx = rightmenu.i() + 30;
		yy = rightmenu.j() + 100;
		effect.a_(xx, yy);
		scene.c(1).b(effect);
		scene.a(effect);
		
		return scene;
	}
	
	@Override
	protected final void d_() { // onLoadComplete
		super.d_();
		state = 1;
		surfaceView = (RenderSurfaceView)findViewById(R.id.main_surface);
		optionView = (FrameLayout)findViewById(R.id.optionview);
		surfaceView.setVisibility(View.VISIBLE);
		optionView.setVisibility(View.GONE);
		
		optionView.setBackgroundDrawable(new BitmapDrawable(loadBackground()));
		
		// levels must exist before loadLevels calls size() on it and before the adapter reads it
		// in getCount.
		levels = new ArrayList();
		final GridView levelChoose = (GridView)findViewById(R.id.levelChoose);
		loadLevels();
		levelChoose.setAdapter(new LevelAdapter(this));
		levelAdapter = (LevelAdapter)levelChoose.getAdapter();
		levelChoose.setOnItemClickListener(new LevelItemClickListener(this));
	}
	
	@Override
	protected final int e() { // getLayoutID
		return R.layout.main;
	}

	@Override
	public final void e_() {
		super.e_();
		// Only while the grid is shown are levels reread and the grid refreshed, so scores and
		// unlocks saved since the last load appear; in any other state nothing is reloaded.
		if(state == 2) {
			loadLevels();
			levelAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected final int f() { // getRenderSurfaceViewID
		return R.id.main_surface;
	}

	@Override
	protected void onDestroy() {
		if(musicOn) {
			backgroundMusic.c();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// State 2 returns to the menu through toggleView; states 0 and -1 consume Back so it has
		// no effect before d_() or while a switch is pending; other keys and actions go to super.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if(state == 1) {
				// main menu: leave it to the default handling
			} else if(state == 2) {
				if(effectOn) {
					buttonSound.e();
				}
				toggleView();
				return true;
			} else {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
