package org.anddev.andengine.d.c;

import java.util.ArrayList;

import org.anddev.andengine.d.c_2;

/** Stand-in for the game engine: a scene, the root entity that runs update handlers and dispatches touches. */
public class b_2 extends c_2 {
	private final ArrayList<org.anddev.andengine.c.b.a_2> handlers = new ArrayList<>();
	private final ArrayList<e> areas = new ArrayList<>();
	private d listener;
	private b_2 child;

	/** No background (nothing is drawn anyway). */
	public void b() {
	}

	/** Registers an update handler. */
	public void a(org.anddev.andengine.c.b.a_2 handler) {
		handlers.add(handler);
	}

	/** Unregisters an update handler. */
	public void b(org.anddev.andengine.c.b.a_2 handler) {
		handlers.remove(handler);
	}

	/** Registers a touch area. */
	public void a(e area) {
		areas.add(area);
	}

	/** Sets the scene touch listener. */
	public void a(d listener) {
		this.listener = listener;
	}

	/** Sets the child scene, updated with this one and taking touches first. */
	public void a(b_2 scene) {
		child = scene;
	}

	/** Clears the child scene. */
	public void d() {
		child = null;
	}

	/** One frame: the update handlers, the entities, then the child scene. */
	@Override
	public void h(float seconds) {
		for (org.anddev.andengine.c.b.a_2 handler : handlers.toArray(new org.anddev.andengine.c.b.a_2[0])) {
			handler.a(seconds);
		}
		super.h(seconds);
		if (child != null) {
			child.h(seconds);
		}
	}

	/** A touch in scene coordinates: the child scene, then the hit touch areas (newest first), then the listener. */
	public boolean a(org.anddev.andengine.e.a.a_2 event) {
		if (child != null && child.a(event)) {
			return true;
		}
		for (int i = areas.size() - 1; i >= 0; i--) {
			final e area = areas.get(i);
			if (area.c(event.b(), event.c()) && area.a(event)) {
				return true;
			}
		}
		return listener != null && listener.a(event);
	}
}
