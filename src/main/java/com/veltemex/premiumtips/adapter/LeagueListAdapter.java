/*
 * Builds one expandable row per league, showing its name in capitals above a nested list of that
 * league's matches taken from Common's shared arrMatches. Each bind rebuilds the nested list and
 * leaves the row collapsed; tapping the header toggles it, and tapping a match opens
 * PredictionDetailsActivity with that match's event_id. arrMatches must be filled before the list
 * is shown, since it is read on every bind.
 */
package com.veltemex.premiumtips.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltemex.premiumtips.PredictionDetailsActivity;
import com.veltemex.premiumtips.R;
import com.veltemex.premiumtips.common.Common;
import com.veltemex.premiumtips.model.LeagueInfo;
import com.veltemex.premiumtips.model.MatchInfo;

import java.util.List;

public class LeagueListAdapter extends ArrayAdapter<LeagueInfo>{
	private final Context context;
	private final List<LeagueInfo> values;

	/**
	 * Whether the tapped row is open. Each tap reads it from that row's own list, so every row
	 * opens and closes on its own.
	 */
	private boolean bClick;
	
	// use list item holder to avoid calling "findviewByID" repeatedly
	private static class ViewHolder {
		TextView txtLeagueName;
		LinearLayout lnItem;
		LinearLayout lnContainer;
		ImageView imgArrow;
	}
	
	/**
	 * The -1 layout id is not used, since getView inflates league_item itself.
	 */
	public LeagueListAdapter(Context context, List<LeagueInfo> values) {
		super(context, -1, values);
		this.context = context;
		this.values = values;
		
		bClick = false;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
 
		ViewHolder holder;

		// Fresh rows get a new holder stored in the tag and recycled rows read it back, so getView
		// relies on every row it returns carrying one.
		if (convertView == null) {
			convertView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.league_item, null);
			holder = new ViewHolder();
			holder.txtLeagueName = (TextView) convertView.findViewById(R.id.txtLeagueName);
			holder.lnItem = (LinearLayout) convertView.findViewById(R.id.lnItem);
			holder.lnContainer = (LinearLayout) convertView.findViewById(R.id.lnContainer);
			holder.imgArrow = (ImageView) convertView.findViewById(R.id.imgArrow);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
 
		LeagueInfo league = values.get(position);
		holder.txtLeagueName.setTag(position);
		// toUpperCase uses the default locale, so "premier league" shows as "PREMIER LEAGUE".
		holder.txtLeagueName.setText(league.league_name.toUpperCase());
		holder.lnItem.setTag(position);
		holder.lnItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Visibility decides the direction: a visible list collapses back to white with
				// the down arrow, and a hidden one expands with the highlight colour and up arrow.
				bClick = holder.lnContainer.getVisibility() == View.VISIBLE;
				if (bClick == false) {
					holder.lnContainer.setVisibility(View.VISIBLE);
					holder.lnItem.setBackgroundColor(getContext().getResources().getColor(R.color.clr_click));
					holder.imgArrow.setBackgroundResource(R.drawable.ic_array_up);
					bClick = true;
				}
				
				else {
					holder.lnContainer.setVisibility(View.GONE);
					holder.lnItem.setBackgroundColor(getContext().getResources().getColor(R.color.clr_white));
					holder.imgArrow.setBackgroundResource(R.drawable.ic_dropbox);
					bClick = false;
				}
			}
		
		});
		
		holder.lnContainer.setTag(position);
		// A recycled row still holds the match views of the league it last showed, and without
		// this clear those matches would pile up under the new league.
		holder.lnContainer.removeAllViews();
		
		for (int i = 0; i < Common.getInstance().arrMatches.size(); i++) {
			
			// A match is nested here only when its league_id equals this league's; a league with
			// no matches gets an empty nested list that still toggles.
			if (Common.getInstance().arrMatches.get(i).league_id.equals(league.league_id)) {
				final MatchInfo match = Common.getInstance().arrMatches.get(i);
				
				View view = LayoutInflater.from(context).inflate(R.layout.game_item, null);
				TextView txtHome = (TextView) view.findViewById(R.id.txtHome);
				txtHome.setText(Common.getInstance().arrMatches.get(i).home);
				TextView txtAway = (TextView) view.findViewById(R.id.txtAway);
				txtAway.setText(Common.getInstance().arrMatches.get(i).away);
				TextView txtTime = (TextView) view.findViewById(R.id.txtTime);
				txtTime.setText(Common.getInstance().arrMatches.get(i).time);
				
				ImageView imgHome = (ImageView) view.findViewById(R.id.imgHome);
				ImageLoader.getInstance().displayImage(Common.getInstance().arrMatches.get(i).home_image, imgHome,Common.getInstance().displayImageOptions);
				
				ImageView imgAway = (ImageView) view.findViewById(R.id.imgAway);
				ImageLoader.getInstance().displayImage(Common.getInstance().arrMatches.get(i).away_image, imgAway,Common.getInstance().displayImageOptions);
				LinearLayout lnItem = (LinearLayout) view.findViewById(R.id.lnItem);
				// The listener captures the final match, so each nested row starts the details
				// screen with its own event_id, using the adapter's context.
				lnItem.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, PredictionDetailsActivity.class);
						intent.putExtra("event_id", match.event_id);
						context.startActivity(intent);
						
					}
				});
				
				holder.lnContainer.addView(view);
			}
			
		}
		
		// Every bind starts collapsed, with a white background and the down arrow.
		holder.lnContainer.setVisibility(View.GONE);
		holder.lnItem.setBackgroundColor(getContext().getResources().getColor(R.color.clr_white));
		holder.imgArrow.setTag(position);
		holder.imgArrow.setBackgroundResource(R.drawable.ic_dropbox);
		
		return convertView;
	}
 }
