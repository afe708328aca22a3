package org.anddev.andengine.e.a;

/** Stand-in for the game engine: a touch event in scene coordinates. */
public class a_2 {
	private final int action;
	private final float x;
	private final float y;

	/** action is MotionEvent's ACTION_DOWN, ACTION_MOVE or ACTION_UP. */
	public a_2(int action, float x, float y) {
		this.action = action;
		this.x = x;
		this.y = y;
	}

	public float b() {
		return x;
	}

	public float c() {
		return y;
	}

	public int e() {
		return action;
	}
}
