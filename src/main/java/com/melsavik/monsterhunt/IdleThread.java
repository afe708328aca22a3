/*
 * Thread holding a reference to the activity; its run body does nothing.
 */
package com.melsavik.monsterhunt;

final class IdleThread extends Thread {
	final GameActivity activity;

	IdleThread(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
	}
}
