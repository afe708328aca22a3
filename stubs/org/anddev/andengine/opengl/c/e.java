/*
 * Only collects the atlases in a list; nothing is loaded to the GPU here.
 */
package org.anddev.andengine.opengl.c;

import java.util.ArrayList;
import java.util.Collections;

import org.anddev.andengine.opengl.c.a.a.a_2;

/** Stand-in for the game engine: the texture manager, which keeps the loaded atlases. */
public class e {
	private final ArrayList<a_2> atlases = new ArrayList<>();

	/** Loads the atlases. */
	public void a(a_2... list) {
		Collections.addAll(atlases, list);
	}
}
