package org.anddev.andengine.d.e;

import org.anddev.andengine.opengl.c.c.c;

/** Stand-in for the game engine: a tiled sprite, showing one tile at a time and running frame animations. */
public class a extends d {
	private final c region;
	private int tile;
	private boolean animating;
	private long[] durations;
	private int[] frames;
	/** Passes left after the current one; -1 forever. */
	private int loops;
	private int frame;
	/** Milliseconds into the current frame. */
	private float frameTime;
	private b listener;

	public a(float x, float y, c region) {
		super(x, y, region);
		this.region = region;
	}

	public a(float width, float height, c region, byte unused) {
		super(width, height, region, unused);
		this.region = region;
	}

	/** Shows tile. */
	public void d(int tile) {
		this.tile = tile;
	}

	/** Loops over all tiles, ms each. */
	public a a(long ms) {
		return allTiles(ms, -1, null);
	}

	/** Runs once over all tiles, ms each, then tells listener. */
	public a a(long ms, b listener) {
		return allTiles(ms, 0, listener);
	}

	/** Runs once over tiles first to last. */
	public a a(long[] ms, int first, int last) {
		final int[] tiles = new int[last - first + 1];
		for (int i = 0; i < tiles.length; i++) {
			tiles[i] = first + i;
		}
		return a(ms, tiles, 0, null);
	}

	/** Runs over tiles, ms[i] for tiles[i]; loops 0 runs once, n runs n more times, -1 forever; then tells listener (may be null). */
	public a a(long[] ms, int[] tiles, int loops, b listener) {
		durations = ms;
		frames = tiles;
		this.loops = loops;
		this.listener = listener;
		frame = 0;
		frameTime = 0;
		tile = tiles[0];
		animating = true;
		return this;
	}

	/** Stops the animation and shows tile. */
	public void a_(int tile) {
		animating = false;
		this.tile = tile;
	}

	private a allTiles(long ms, int loops, b listener) {
		final long[] ms2 = new long[region.q()];
		final int[] tiles = new int[ms2.length];
		for (int i = 0; i < tiles.length; i++) {
			ms2[i] = ms;
			tiles[i] = i;
		}
		return a(ms2, tiles, loops, listener);
	}

	@Override
	public void h(float seconds) {
		super.h(seconds);
		if (!animating) {
			return;
		}
		frameTime += seconds * 1000;
		while (frameTime >= durations[frame]) {
			frameTime -= durations[frame];
			if (++frame == frames.length) {
				if (loops == 0) {
					animating = false;
					if (listener != null) {
						listener.a();
					}
					return;
				}
				if (loops > 0) {
					loops--;
				}
				frame = 0;
			}
			tile = frames[frame];
		}
	}
}
