/*
 * Receives an XML element's attributes for the activity and ignores them all.
 */
package com.melsavik.monsterhunt;

import org.xml.sax.Attributes;

final class OnAttributeStartListener implements org.anddev.andengine.f.b {
	final GameActivity activity;

	OnAttributeStartListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	final public void a(Attributes pAttributes) {
	}
}
