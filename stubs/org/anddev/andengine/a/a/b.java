package org.anddev.andengine.a.a;

import android.content.Context;

import java.io.IOException;

/** Stand-in for the game engine: opens music from the assets. */
public class b {
	private static String basePath = "";

	/** The asset folder of the music. */
	public static void a(String assetBasePath) {
		basePath = assetBasePath;
	}

	/** Throws IOException when the asset is missing. */
	public static a a(c manager, Context context, String file) throws IOException {
		context.getAssets().open(basePath + file).close();
		final a music = new a();
		manager.musics.add(music);
		return music;
	}
}
