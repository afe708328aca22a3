package org.anddev.andengine.f;

import org.xml.sax.Attributes;

/** Stand-in for the game engine: the loader of one level tag. */
public interface b {
	void a(Attributes attributes);
}
