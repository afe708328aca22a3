/*
 * Callback handed to a(...) by MoreButton; its a() method has an empty body.
 */
package com.melsavik.monsterhunt;

final class MoreClickListener implements org.anddev.andengine.d.e.b {
	final MoreButton button;
	
	MoreClickListener(MoreButton moreButton) {
		button = moreButton;
	}
	
	@Override
	public final void a() {
	}
}
