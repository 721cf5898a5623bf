/*
 * Finds a match in Common by the "event_id" extra and fills the detail layout with its teams,
 * time, prediction and team images.
 */
package com.veltemex.premiumtips;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.veltemex.premiumtips.common.Common;
import com.veltemex.premiumtips.model.MatchInfo;

/**
 * Shows the match whose event_id comes in the "event_id" extra: its teams with their images, its
 * time and its prediction.
 */
public class PredictionDetailsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prediction_details);

		String eventId = getIntent().getStringExtra("event_id");

		// The loop has no break, so if several matches share the id each one overwrites the views
		// and the last wins; if none matches, the views keep their layout defaults.
		for (int i = 0; i < Common.getInstance().arrMatches.size(); i++) {
			// eventId is the argument, so a missing extra (null) matches nothing, since every
			// stored event_id came from getString.
			if (Common.getInstance().arrMatches.get(i).event_id.equals(eventId)) {
				MatchInfo match = Common.getInstance().arrMatches.get(i);

				((TextView) findViewById(R.id.txtHome)).setText(match.home);
				((TextView) findViewById(R.id.txtAway)).setText(match.away);
				((TextView) findViewById(R.id.txtTime)).setText(match.time);
				((TextView) findViewById(R.id.txtPrediction)).setText(match.prediction);

				// Both images use Common's options, which cache in memory and on disk.
				ImageLoader.getInstance().displayImage(match.home_image, (ImageView) findViewById(R.id.imgHome), Common.getInstance().displayImageOptions);
				ImageLoader.getInstance().displayImage(match.away_image, (ImageView) findViewById(R.id.imgAway), Common.getInstance().displayImageOptions);
			}
		}
	}
}
