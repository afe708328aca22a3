package org.anddev.andengine.opengl.c.a.a;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import org.anddev.andengine.opengl.c.c.c;

/** Stand-in for the game engine: loads image assets into atlases as regions sized from the image; the atlas keeps the image's path. */
public class b {
	private static String basePath = "";

	/** The asset folder of the images. */
	public static void a(String assetBasePath) {
		basePath = assetBasePath;
	}

	public static org.anddev.andengine.opengl.c.c.b a(a_2 atlas, Context context, String file) {
		final BitmapFactory.Options size = size(atlas, context, file);
		return new org.anddev.andengine.opengl.c.c.b(size.outWidth, size.outHeight);
	}

	/** A tiled region: each tile is the image's size / cols, rows. */
	public static c a(a_2 atlas, Context context, String file, int cols, int rows) {
		final BitmapFactory.Options size = size(atlas, context, file);
		return new c((float) size.outWidth / cols, (float) size.outHeight / rows, cols, rows);
	}

	private static BitmapFactory.Options size(a_2 atlas, Context context, String file) {
		atlas.images.add(basePath + file);
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = context.getAssets().open(basePath + file)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return options;
	}
}
