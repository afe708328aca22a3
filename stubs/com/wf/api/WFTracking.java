package com.wf.api;

/** Stand-in for the usage tracking service: nothing is recorded or sent. */
public final class WFTracking {
	public static void startTrack() {
	}

	public static void stopTrack(long deadline) {
	}
}
