package com.veltemex.premiumtips.model;

/**
 * One match of the tips data, belonging to the league with the same league_id.
 */
public class MatchInfo {
	public String event_id;
	public String league_id;
	public String home;
	public String away;
	public String time;
	public String home_image;
	public String away_image;
	public String prediction;
}
