package org.anddev.andengine.a.a;

import java.util.ArrayList;

/** Stand-in for the game engine: the music manager, which keeps the loaded music. */
public class c {
	final ArrayList<a> musics = new ArrayList<>();
}
