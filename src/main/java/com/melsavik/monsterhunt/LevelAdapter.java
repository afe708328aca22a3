/*
 * Feeds the level grid from activity.levels, one cell per LevelInfo; each cell is inflated once
 * from levelitem and reused through a LevelViewHolder kept as the view's tag. Unlocked cells show
 * the unlock image, the level number and the star icon for li.stars; locked ones show the lock
 * image and star0 with the number hidden.
 */
package com.melsavik.monsterhunt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

final class LevelAdapter extends BaseAdapter {
	final JewelsLinkActivity activity;
	/**
	 * Indexed by LevelInfo.stars, which loadLevels keeps within 0 to 3.
	 */
	private int[] starIcons = {R.drawable.star0, R.drawable.star1, R.drawable.star2, R.drawable.star3};
	private LayoutInflater inflater;
	
    public LevelAdapter(final JewelsLinkActivity mainActivity) {
		activity = mainActivity;
		inflater = LayoutInflater.from(activity.getApplicationContext());
	}

	@Override
    public final int getCount() {return activity.levels.size();}

    @Override
    public final Object getItem(int position) {return position;}

    @Override
    public final long getItemId(int position) {return position;}

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        final LevelInfo li = (LevelInfo)activity.levels.get(position);
        LevelViewHolder viewHolder;
        if(convertView == null) {
            viewHolder = new LevelViewHolder(activity);
        	convertView = inflater.inflate(R.layout.levelitem, parent, false);
        	viewHolder.levelImage = (ImageView)convertView.findViewById(R.id.levelimage);
            viewHolder.levelText = (TextView)convertView.findViewById(R.id.level);
            viewHolder.starImage = (ImageView)convertView.findViewById(R.id.starimage);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LevelViewHolder) convertView.getTag();
        }
        
        // Position is zero-based and topLevel is a level number, so topLevel 3 unlocks positions 0
        // to 2, levels 1 to 3.
        if(position >= activity.topLevel) {
        	// Both branches set image, visibility and stars, so a recycled cell keeps nothing from
        	// its previous position.
        	viewHolder.levelImage.setBackgroundResource(R.drawable.lock);
        	viewHolder.levelText.setVisibility(View.GONE);
        	viewHolder.starImage.setBackgroundResource(R.drawable.star0);
        } else {
        	viewHolder.levelImage.setBackgroundResource(R.drawable.unlock);
        	viewHolder.levelText.setVisibility(View.VISIBLE);
        	viewHolder.levelText.setText("" + li.level);
        	viewHolder.starImage.setBackgroundResource(starIcons[li.stars]);
        }
        return convertView;
    }
}
