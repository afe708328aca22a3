package org.anddev.andengine.a.b;

import java.util.ArrayList;

/** Stand-in for the game engine: the sound manager, which keeps the loaded sounds. */
public class c {
	final ArrayList<a> sounds = new ArrayList<>();
}
