/*
 * Record of one level's number, best score and star count, filled by loadLevels.
 */
package com.melsavik.monsterhunt;

final class LevelInfo {
	int level;
	int stars;
	int score;
	
	private final JewelsLinkActivity activity;

	LevelInfo(JewelsLinkActivity mainActivity) {
		activity = mainActivity;
	}
}
