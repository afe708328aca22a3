/*
 * Sprite of 56 by 56 for a board item, holding its grid row and column, a kind code, and enabled
 * and visited flags. Kinds 8 and 9 change how the inherited animation calls behave, so setKind
 * must run before those calls for the overrides to apply.
 */
package com.melsavik.monsterhunt.entity;

public final class ItemEntity extends org.anddev.andengine.d.e.a {
	/**
	 * Only visited is set explicitly; enabled, row, col and kind start at false or 0, so an item
	 * is neither kind 8 nor 9 until setKind.
	 */
	private boolean visited = false;
	private boolean enabled;
	private int row;
	private int col;
	private int kind;

	public ItemEntity(
			org.anddev.andengine.opengl.c.c.c pTextureRegion) {
		super(56.0f, 56.0f, pTextureRegion, (byte) 0);
	}

	/**
	 * For kind 9, twenty equal durations pair with indices 0 to 9 then 9 back to 0, passed with -1
	 * and no callback; any other kind uses the superclass a with the given duration.
	 */
	@Override
	public final org.anddev.andengine.d.e.a a(long duration) {
		org.anddev.andengine.d.e.a entity;
		if (kind == 9) {
			// Kind 9 loops its frames forward and then backward
			entity = a(new long[] { duration, duration, duration, duration,
					duration, duration, duration, duration, duration, duration,
					duration, duration, duration, duration, duration, duration,
					duration, duration, duration, duration }, new int[] { 0, 1,
					2, 3, 4, 5, 6, 7, 8, 9, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0 },
					-1, (org.anddev.andengine.d.e.b) null);
		} else {
			entity = super.a(duration);
		}
		return entity;
	}

	public final void setCell(int row, int col) {
		this.row = row;
		this.col = col;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public final void a_(int idx) {
		// Kinds 9 and 8 return early, so the superclass a_ never runs for them.
		if (kind == 9)
			return;
		if (kind == 8)
			return;

		super.a_(idx);
	}

	public final int getKind() {
		return kind;
	}

	public final void setKind(int kind) {
		this.kind = kind;
	}

	public final void setVisited(boolean visited) {
		this.visited = visited;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final int getRow() {
		return row;
	}

	public final int getCol() {
		return col;
	}

	public final boolean isVisited() {
		return visited;
	}
}
