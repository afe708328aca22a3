package org.anddev.andengine.a.b;

import android.content.Context;

import java.io.IOException;

/** Stand-in for the game engine: opens sounds from the assets. */
public class b {
	private static String basePath = "";

	/** The asset folder of the sounds. */
	public static void a(String assetBasePath) {
		basePath = assetBasePath;
	}

	/** Throws IOException when the asset is missing. */
	public static a a(c manager, Context context, String file) throws IOException {
		context.getAssets().open(basePath + file).close();
		final a sound = new a();
		manager.sounds.add(sound);
		return sound;
	}
}
