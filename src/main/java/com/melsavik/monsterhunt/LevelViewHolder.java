/*
 * Keeps the three child views of one inflated level cell so a recycled cell skips the findViewById
 * lookups.
 */
package com.melsavik.monsterhunt;

import android.widget.ImageView;
import android.widget.TextView;

final class LevelViewHolder {
    final JewelsLinkActivity activity;
	ImageView levelImage;
    TextView levelText;
	ImageView starImage;

    LevelViewHolder(JewelsLinkActivity mainActivity) {
        activity = mainActivity;
    }
}
