/*
 * Test helpers that advance the main looper's clock, turn scene coordinates into pixel touches on
 * a view, and read hidden fields by reflection.
 */
package com.melsavik.monsterhunt;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;

import org.anddev.andengine.ui.activity.LayoutGameActivity;

/** Test helpers: game time, touches on the render surface in scene coordinates, hidden state. */
final class Play {
	private Play() {
	}

	/** Moves game time on by ms: the engine's loop runs on the main looper. */
	static void idle(long ms) {
		// Advances the looper's clock by ms and runs each task that falls due in that time, so a
		// task that reposts itself every 16 ms runs six times in idle(100).
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** A touch at scene x, y on the activity's render surface. */
	static void touch(LayoutGameActivity activity, int surfaceId, int action, float x, float y) {
		final View surface = activity.findViewById(surfaceId);
		// The scale is surface pixels per scene unit, measured against the value from
		// activity.ai.d().a(); e.g. 960 px over 480 gives 2, so scene x 100 is sent as pixel 200.
		// A surface not yet laid out (width 0) gets scale 1, so the scene coordinates pass through
		// unchanged.
		final float scaleX = surface.getWidth() == 0 ? 1 : surface.getWidth() / activity.ai.d().a();
		final float scaleY = surface.getHeight() == 0 ? 1 : surface.getHeight() / activity.ai.d().b();
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, action, x * scaleX, y * scaleY, 0);
		surface.dispatchTouchEvent(event);
		// Hands the event back to the platform pool; it must not be used after this.
		event.recycle();
	}

	/** A tap: down then up at scene x, y. */
	static void tap(LayoutGameActivity activity, int surfaceId, float x, float y) {
		touch(activity, surfaceId, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, surfaceId, MotionEvent.ACTION_UP, x, y);
	}

	/** The value of a field that the test's package can't see, looked up the class chain. */
	@SuppressWarnings("unchecked")
	static <T> T get(Object owner, String name) {
		// Starts at the runtime class and walks up to Object, so when a subclass hides a
		// superclass field of the same name, the nearest declaration wins.
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				final Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				// Unchecked cast: a wrong T shows up as a ClassCastException where the caller
				// assigns the result.
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}
}
