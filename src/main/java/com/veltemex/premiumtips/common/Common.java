package com.veltemex.premiumtips.common;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.veltemex.premiumtips.model.LeagueInfo;
import com.veltemex.premiumtips.model.MatchInfo;

import java.util.ArrayList;

/**
 * The data that every screen reads: the country values, leagues and matches, and the options of
 * every image the lists show.
 */
public class Common {

	private static Common instance;

	public ArrayList<String> arrCountries = new ArrayList<String>();
	public ArrayList<LeagueInfo> arrLeagues = new ArrayList<LeagueInfo>();
	public ArrayList<MatchInfo> arrMatches = new ArrayList<MatchInfo>();

	public DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.build();

	public static Common getInstance() {
		if (instance == null) {
			instance = new Common();
		}
		return instance;
	}
}
