package org.anddev.andengine.c.b.b;

/** Stand-in for the game engine: told when a timer handler's time is up. */
public interface a {
	void a(b timer);
}
