package org.anddev.andengine.d.a;

/** Stand-in for the game engine: a modifier listener; the argument is the modified entity. */
public interface d {
	/** The modifier finished. */
	void a(Object entity);

	/** The modifier started. */
	void b(Object entity);
}
