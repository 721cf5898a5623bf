/*
 * Builds one expandable row per country name: each row shows the capitalised name and a flag
 * image, and holds a nested list of the leagues whose name contains that country, each listing its
 * matches. League and match data are read from the Common singleton's arrLeagues and arrMatches on
 * every bind, so both lists must be filled before the adapter is shown. Tapping a country row
 * toggles its nested list, and tapping a match opens PredictionDetailsActivity with that match's
 * event_id.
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

public class CountryListAdapter extends ArrayAdapter<String>{
	private final Context context;
	private final List<String> values;
	
	/**
	 * Whether the tapped row is open. Each tap reads it from that row's own list, so every row
	 * opens and closes on its own.
	 */
	private boolean bClick;
	
	// use list item holder to avoid calling "findviewByID" repeatedly
	private static class ViewHolder {
		ImageView imgCountry;
		TextView txtCountry;
		LinearLayout lnItem;
		ImageView imgArrow;
		LinearLayout lnContainer;
	}
	
	public CountryListAdapter(Context context, List<String> values) {
		super(context, -1, values);
		this.context = context;
		this.values = values;
		
		bClick = false;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
 
		ViewHolder holder;
		
		View rowView;
 
		// A new row is inflated with its holder stored as the view tag, and a recycled row reads
		// the tag back, so every row this method returns carries a ViewHolder.
		if (convertView == null) {
			rowView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.country_item, null);
			holder = new ViewHolder();
			holder.txtCountry = (TextView) rowView.findViewById(R.id.txtCountry);
			holder.imgCountry = (ImageView) rowView.findViewById(R.id.imgCountry);
			holder.lnItem = (LinearLayout) rowView.findViewById(R.id.lnItem);
			holder.lnContainer = (LinearLayout) rowView.findViewById(R.id.lnContainer);
			holder.imgArrow = (ImageView) rowView.findViewById(R.id.imgArrow);
			rowView.setTag(holder);
		} else {
			rowView = convertView;
			holder = (ViewHolder) rowView.getTag();
		}
 
		String country = values.get(position);
		holder.txtCountry.setTag(position);
		
		// The first letter is upper-cased and the rest kept, so "spain" shows as "Spain"; the name
		// needs at least one character or substring throws.
		String firstString = country.substring(0, 1);
		holder.txtCountry.setText(firstString.toUpperCase() + country.substring(1));
		holder.lnItem.setTag(position);
		holder.lnItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A visible list means this tap collapses it to white with the down arrow; a
				// hidden one, as every bind leaves it, expands with the highlight colour and up
				// arrow.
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
		// A recycled row still holds the leagues of the country it last showed, so the nested list
		// is cleared and rebuilt on every bind.
		holder.lnContainer.removeAllViews();
		
		for (int i = 0; i < Common.getInstance().arrLeagues.size(); i++) {
			
			// Matching is a case-sensitive substring test on the league name: the country "spain"
			// matches a league named "spain la liga" but not "Spain La Liga".
			if (Common.getInstance().arrLeagues.get(i).league_name.contains(country)) {
				final LeagueInfo league = Common.getInstance().arrLeagues.get(i);
				
				View view = LayoutInflater.from(context).inflate(R.layout.league_item, null);
				TextView txtLeagueName = (TextView) view.findViewById(R.id.txtLeagueName);
				txtLeagueName.setText(Common.getInstance().arrLeagues.get(i).league_name);
				
				LinearLayout lnItem = (LinearLayout) view.findViewById(R.id.lnItem);
				lnItem.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
					}
				});
				
				LinearLayout lnContainer = (LinearLayout) view.findViewById(R.id.lnContainer);
				lnContainer.removeAllViews();
				
				for (int j = 0; j < Common.getInstance().arrMatches.size(); j++) {
					// Only matches whose league_id equals this league's are nested; equals is
					// called on the match's id, so that id must not be null.
					if (Common.getInstance().arrMatches.get(j).league_id.equals(league.league_id)) {
						final MatchInfo match = Common.getInstance().arrMatches.get(j);
						
						View gameView = LayoutInflater.from(context).inflate(R.layout.game_item, null);
						TextView txtHome = (TextView) gameView.findViewById(R.id.txtHome);
						txtHome.setText(Common.getInstance().arrMatches.get(j).home);
						TextView txtAway = (TextView) gameView.findViewById(R.id.txtAway);
						txtAway.setText(Common.getInstance().arrMatches.get(j).away);
						TextView txtTime = (TextView) gameView.findViewById(R.id.txtTime);
						txtTime.setText(Common.getInstance().arrMatches.get(j).time);
						
						ImageView imgHome = (ImageView) gameView.findViewById(R.id.imgHome);
						ImageLoader.getInstance().displayImage(Common.getInstance().arrMatches.get(j).home_image, imgHome,Common.getInstance().displayImageOptions);
						
						ImageView imgAway = (ImageView) gameView.findViewById(R.id.imgAway);
						ImageLoader.getInstance().displayImage(Common.getInstance().arrMatches.get(j).away_image, imgAway,Common.getInstance().displayImageOptions);
						LinearLayout lnGame = (LinearLayout) gameView.findViewById(R.id.lnItem);
						// Each match row starts the details screen with its own event_id, captured
						// through the final match variable.
						lnGame.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(context, PredictionDetailsActivity.class);
								intent.putExtra("event_id", match.event_id);
								context.startActivity(intent);
								
							}
						});
						
						lnContainer.addView(gameView);
					}
					
				}
				
				holder.lnContainer.addView(view);
			}
			
		}
		
		holder.imgArrow.setTag(position);
		// Every bind starts collapsed: list hidden, white background and the down arrow.
		holder.lnContainer.setVisibility(View.GONE);
		holder.lnItem.setBackgroundColor(getContext().getResources().getColor(R.color.clr_white));
		holder.imgArrow.setBackgroundResource(R.drawable.ic_dropbox);
		
		holder.imgCountry.setTag(position);
		// The flag address is built from the raw country name plus ".png", so the names in the
		// list must match the image file names on that server.
		String url = "https://www.betclan.com/images/countries/" + country + ".png";
		ImageLoader.getInstance().displayImage(url, holder.imgCountry, Common.getInstance().displayImageOptions);
		
		return rowView;

	}
 }
