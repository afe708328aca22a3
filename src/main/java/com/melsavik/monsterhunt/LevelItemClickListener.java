/*
 * Handles taps in the level grid: a cell below topLevel starts GameActivity, passing the one-based
 * level number as the int extra "level".
 */
package com.melsavik.monsterhunt;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class LevelItemClickListener implements AdapterView.OnItemClickListener {
	final JewelsLinkActivity activity;
	
	LevelItemClickListener(JewelsLinkActivity mainActivity) {
		activity = mainActivity;
	}
	
    @Override
    public final void onItemClick(final AdapterView parent, final View v, final int position, final long id) {
    	// Locked cells (position at or past topLevel) do nothing, not even the sound.
    	if(position < activity.topLevel) {
    		if(JewelsLinkActivity.effectOn) {
    			JewelsLinkActivity.buttonSound.e();
    		}
    		final Intent i = new Intent();
    		i.putExtra("level", position + 1);
    		i.setClass(activity.getApplicationContext(), GameActivity.class);
    		activity.startActivity(i);
    	}
    }
}
