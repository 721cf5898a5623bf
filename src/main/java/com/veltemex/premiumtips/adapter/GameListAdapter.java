/*
 * Binds each MatchInfo in the list to a game_item row showing the home and away teams and the
 * match time. It also loads both team images through ImageLoader with Common's shared display
 * options. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.veltemex.premiumtips.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltemex.premiumtips.R;
import com.veltemex.premiumtips.common.Common;
import com.veltemex.premiumtips.model.MatchInfo;

import java.util.List;

public class GameListAdapter extends ArrayAdapter<MatchInfo>{
	private final Context context;
	private final List<MatchInfo> values;

	// use list item holder to avoid calling "findviewByID" repeatedly
	private static class ViewHolder {
		TextView txtTime;
		TextView txtHome;
		ImageView imgHome;
		TextView txtAway;
		ImageView imgAway;
		LinearLayout lnItem;
	}
	
	public GameListAdapter(Context context, List<MatchInfo> values) {
		// The -1 layout id is not used, since getView inflates game_item itself.
		super(context, -1, values);
		this.context = context;
		this.values = values;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
 
		ViewHolder holder;
 
		// Only a fresh inflate builds a holder; a recycled convertView must already carry one in
		// its tag, which every row returned here does.
		if (convertView == null) {
			convertView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.game_item, null);
			holder = new ViewHolder();
			
			holder.txtHome = (TextView) convertView.findViewById(R.id.txtHome);
			holder.imgHome = (ImageView) convertView.findViewById(R.id.imgHome);
			holder.txtTime = (TextView) convertView.findViewById(R.id.txtTime);
			holder.txtAway = (TextView) convertView.findViewById(R.id.txtAway);
			holder.imgAway = (ImageView) convertView.findViewById(R.id.imgAway);
			holder.lnItem = (LinearLayout) convertView.findViewById(R.id.lnItem);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
 
		// Every text field is rewritten on each bind, so a recycled row never keeps the previous
		// match's text, and both images are requested again for the new match.
		MatchInfo mInfo = values.get(position);
		holder.txtHome.setText(mInfo.home);
		holder.txtTime.setText(mInfo.time);
		holder.txtAway.setText(mInfo.away);
		
		ImageLoader.getInstance().displayImage(mInfo.home_image, holder.imgHome, Common.getInstance().displayImageOptions);
		ImageLoader.getInstance().displayImage(mInfo.away_image, holder.imgAway, Common.getInstance().displayImageOptions);

		holder.lnItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		
		});
		
		return convertView;
	}
 }
