package com.veltemex.premiumtips.model;

/**
 * One league of the tips data. A country's leagues are those whose name contains the country value.
 */
public class LeagueInfo {
	public String league_id;
	public String league_name;
}
