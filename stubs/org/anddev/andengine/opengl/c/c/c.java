package org.anddev.andengine.opengl.c.c;

/** Stand-in for the game engine: a tiled texture region; its size is one tile's. */
public class c extends b {
	private final int cols;
	private final int rows;

	public c(float tileWidth, float tileHeight, int cols, int rows) {
		super(tileWidth, tileHeight);
		this.cols = cols;
		this.rows = rows;
	}

	/** A copy. */
	public c p() {
		return new c(b(), c(), cols, rows);
	}

	/** The number of tiles. */
	public int q() {
		return cols * rows;
	}
}
