/*
 * Reads the level and data attributes of one XML element and stores the data text under the level
 * number in the activity's levelData.
 */
package com.melsavik.monsterhunt;

import org.xml.sax.Attributes;

final class LevelDataParser implements org.anddev.andengine.f.b {
	final GameActivity activity;

	LevelDataParser(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	final public void a(Attributes pAttributes) {
		String value = pAttributes.getValue("", "level");
		if (value == null) {
			throw new IllegalArgumentException("No value found for attribute: 'level'");
		}
		// A missing level attribute is rejected above; a non-numeric one makes parseInt throw
		// NumberFormatException.
		int level = Integer.parseInt(value);

		String data = pAttributes.getValue("", "data");
		if (data == null) {
			// A missing data attribute is stored as empty text rather than skipped.
			data = "";
		}
		activity.levelData.put(level, data);
	}
}
