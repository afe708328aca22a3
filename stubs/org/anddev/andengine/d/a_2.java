package org.anddev.andengine.d;

/** Stand-in for the game engine: a plain entity, used as a layer. */
public class a_2 extends c_2 {
}
