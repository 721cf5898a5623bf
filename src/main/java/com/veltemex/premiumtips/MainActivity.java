/*
 * Reads the bundled tips JSON into the shared Common singleton and drives one ListView from four
 * tabs. onCreate fills Common before wiring the tabs, so every adapter built on a tap wraps lists
 * that are already loaded. Three tabs put a new adapter over the matching Common list into the
 * view, and the fourth starts the contact screen.
 */
package com.veltemex.premiumtips;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.veltemex.premiumtips.adapter.CountryListAdapter;
import com.veltemex.premiumtips.adapter.GameListAdapter;
import com.veltemex.premiumtips.adapter.LeagueListAdapter;
import com.veltemex.premiumtips.common.Common;
import com.veltemex.premiumtips.model.LeagueInfo;
import com.veltemex.premiumtips.model.MatchInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Scanner;

/**
 * The launcher: one list that the tabs fill with countries, leagues or games, and a tab to the
 * contact form.
 */
public class MainActivity extends Activity {

	ListView lvList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// the adapters display images, so the loader is configured before any list binds
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		loadTips();

		lvList = (ListView) findViewById(R.id.lvList);

		findViewById(R.id.tabCountries).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tap replaces the adapter with a new one built over Common's list, so the
				// ListView drops the previous tab's rows.
				lvList.setAdapter(new CountryListAdapter(MainActivity.this, Common.getInstance().arrCountries));
			}
		});

		findViewById(R.id.tabLeagues).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				lvList.setAdapter(new LeagueListAdapter(MainActivity.this, Common.getInstance().arrLeagues));
			}
		});

		findViewById(R.id.tabGames).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				lvList.setAdapter(new GameListAdapter(MainActivity.this, Common.getInstance().arrMatches));
			}
		});

		findViewById(R.id.tabContact).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, ContactActivity.class));
			}
		});

		// Countries are shown first.
		findViewById(R.id.tabCountries).performClick();
	}

	/**
	 * Reads res/raw/tips.json into Common. Common outlives the screen, so only the first start
	 * reads it and a second start adds no rows twice.
	 */
	private void loadTips() {
		Common common = Common.getInstance();
		// Only countries are checked, because a completed read has filled them; the second-start
		// test expects 3 countries, 4 leagues and 5 matches, not doubled.
		if (!common.arrCountries.isEmpty()) {
			return;
		}

		// try-with-resources closes the Scanner, and with it the raw resource stream, whether
		// parsing succeeds or throws.
		try (Scanner scanner = new Scanner(getResources().openRawResource(R.raw.tips), "UTF-8")) {
			// The \A delimiter matches only at the start of input, so next() returns the whole
			// file as one token, parsed as one JSON object.
			JSONObject tips = new JSONObject(scanner.useDelimiter("\\A").next());

			JSONArray countries = tips.getJSONArray("countries");
			for (int i = 0; i < countries.length(); i++) {
				common.arrCountries.add(countries.getString(i));
			}

			JSONArray leagues = tips.getJSONArray("leagues");
			for (int i = 0; i < leagues.length(); i++) {
				JSONObject item = leagues.getJSONObject(i);
				LeagueInfo league = new LeagueInfo();
				// getString throws JSONException when a key is absent, so every league and match
				// needs each field or the read ends in the catch below.
				league.league_id = item.getString("league_id");
				league.league_name = item.getString("league_name");
				common.arrLeagues.add(league);
			}

			JSONArray matches = tips.getJSONArray("matches");
			for (int i = 0; i < matches.length(); i++) {
				JSONObject item = matches.getJSONObject(i);
				MatchInfo match = new MatchInfo();
				match.event_id = item.getString("event_id");
				match.league_id = item.getString("league_id");
				match.home = item.getString("home");
				match.away = item.getString("away");
				match.time = item.getString("time");
				match.home_image = item.getString("home_image");
				match.away_image = item.getString("away_image");
				match.prediction = item.getString("prediction");
				common.arrMatches.add(match);
			}
		} catch (JSONException e) {
			// A malformed bundled file is treated as unrecoverable: the checked exception is
			// rethrown unchecked with its cause, ending onCreate.
			throw new RuntimeException("res/raw/tips.json is not valid tips data", e);
		}
	}
}
