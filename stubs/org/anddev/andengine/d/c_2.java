package org.anddev.andengine.d;

import java.util.ArrayList;

import org.anddev.andengine.d.a.c;

/** Stand-in for the game engine: an entity of the scene graph, with a position, visibility, children and modifiers. */
public class c_2 {
	private final ArrayList<c_2> children = new ArrayList<>();
	private final ArrayList<c> modifiers = new ArrayList<>();
	private c_2 parent;
	private float x;
	private float y;
	private boolean visible = true;
	/** Rotation in degrees. */
	protected float n;

	/** Attaches child, taking it from its old parent. */
	public void b(c_2 child) {
		child.m();
		child.parent = this;
		children.add(child);
	}

	/** The child at index. */
	public c_2 c(int index) {
		return children.get(index);
	}

	/** Detaches this from its parent. */
	public void m() {
		if (parent != null) {
			parent.children.remove(this);
			parent = null;
		}
	}

	public void a_(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float i() {
		return x;
	}

	public float j() {
		return y;
	}

	public void c(boolean visible) {
		this.visible = visible;
	}

	public boolean b_() {
		return visible;
	}

	/** Registers a modifier, run until it finishes. */
	public void a(c modifier) {
		modifiers.add(modifier);
	}

	/** Clears the modifiers. */
	public void n() {
		modifiers.clear();
	}

	/** Sets the rotation. */
	public void f(float rotation) {
		n = rotation;
	}

	/** x in scene coordinates, with the parents' offsets. */
	protected float k() {
		return parent == null ? x : x + parent.k();
	}

	/** y in scene coordinates, with the parents' offsets. */
	protected float l() {
		return parent == null ? y : y + parent.l();
	}

	/** One frame: the modifiers, then the children. */
	public void h(float seconds) {
		if (!modifiers.isEmpty()) {
			for (c m : modifiers.toArray(new c[0])) {
				if (m.a(seconds, this)) {
					modifiers.remove(m);
				}
			}
		}
		if (!children.isEmpty()) {
			for (c_2 child : children.toArray(new c_2[0])) {
				child.h(seconds);
			}
		}
	}
}
