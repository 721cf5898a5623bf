/*
 * Robolectric tests of the main screen against the bundled tips data, which holds 3 countries, 4
 * leagues and 5 matches. Each test gets a fresh MainActivity from the field initialiser. It then
 * taps tabs and expandable rows and follows the intents they start into PredictionDetailsActivity
 * or the contact form. A shared helper checks that an expanded row view, recycled for another
 * position, comes back collapsed.
 */
package com.veltemex.premiumtips;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.veltemex.premiumtips.common.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

	/** Taps a tab, or nothing for the first screen, and returns the list once it is laid out. */
	private ListView tab(int id) {
		// Id 0 means no tap: onCreate's own tap on the countries tab has already set the list.
		if (id != 0) {
			activity.findViewById(id).performClick();
		}
		// Idling the main looper lets the ListView lay out, so getChildAt returns row views.
		shadowOf(Looper.getMainLooper()).idle();
		return (ListView) activity.findViewById(R.id.lvList);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * While the first row is open, taps the second: it opens on its own. Then binds it to the third
	 * position, as scrolling does, and checks it starts collapsed.
	 */
	private void assertSecondRowOpensAloneAndRebindsCollapsed(ListView list) {
		View row = list.getChildAt(1);
		row.findViewById(R.id.lnItem).performClick();
		assertEquals(View.VISIBLE, row.findViewById(R.id.lnContainer).getVisibility());

		// Passing the expanded row as convertView for position 2 reproduces a scroll recycle; the
		// adapter is expected to reset both its expansion and its background.
		list.getAdapter().getView(2, row, list);
		assertEquals(View.GONE, row.findViewById(R.id.lnContainer).getVisibility());
		assertEquals(activity.getColor(R.color.clr_white), ((ColorDrawable) row.findViewById(R.id.lnItem).getBackground()).getColor());
	}

	private Intent tapMatch(View game) {
		game.findViewById(R.id.lnItem).performClick();
		// getNextStartedActivity removes the intent it returns, so each call sees only activities
		// started after the previous call.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void countryRowOpensItsLeaguesWithTheirMatches() {
		ListView list = tab(0);
		assertEquals(3, list.getChildCount());
		View england = list.getChildAt(0);
		assertEquals("England", text(england, R.id.txtCountry));

		england.findViewById(R.id.lnItem).performClick();
		ViewGroup leagues = (ViewGroup) england.findViewById(R.id.lnContainer);
		assertEquals(View.VISIBLE, leagues.getVisibility());
		// The containers nest as country row, then league rows, then match rows; child 1 is the
		// second league.
		assertEquals(2, leagues.getChildCount());
		assertEquals("england championship", text(leagues.getChildAt(1), R.id.txtLeagueName));
		ViewGroup matches = (ViewGroup) leagues.getChildAt(1).findViewById(R.id.lnContainer);
		assertEquals(1, matches.getChildCount());

		Intent intent = tapMatch(matches.getChildAt(0));
		assertEquals(PredictionDetailsActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("201", intent.getStringExtra("event_id"));

		assertSecondRowOpensAloneAndRebindsCollapsed(list);

		// A further tap on England's header is expected to hide its leagues again.
		england.findViewById(R.id.lnItem).performClick();
		assertEquals(View.GONE, leagues.getVisibility());
	}

	@Test
	public void leagueMatchOpensItsPrediction() {
		ListView list = tab(R.id.tabLeagues);
		assertEquals(4, list.getChildCount());
		View premier = list.getChildAt(0);
		assertEquals("ENGLAND PREMIER LEAGUE", text(premier, R.id.txtLeagueName));
		ViewGroup matches = (ViewGroup) premier.findViewById(R.id.lnContainer);
		assertEquals(View.GONE, matches.getVisibility());

		premier.findViewById(R.id.lnItem).performClick();
		assertEquals(View.VISIBLE, matches.getVisibility());
		assertEquals(2, matches.getChildCount());

		assertSecondRowOpensAloneAndRebindsCollapsed(list);

		// matches belongs to the first row's view, which the helper did not rebind, so its second
		// match can still be tapped afterwards.
		Intent intent = tapMatch(matches.getChildAt(1));
		assertEquals("102", intent.getStringExtra("event_id"));
		// The started intent is handed to a real PredictionDetailsActivity, so its extra goes
		// through the lookup by event_id into the views.
		View details = Robolectric.buildActivity(PredictionDetailsActivity.class, intent).setup().get().getWindow().getDecorView();
		assertEquals("Liverpool", text(details, R.id.txtHome));
		assertEquals("Everton", text(details, R.id.txtAway));
		assertEquals("17:30", text(details, R.id.txtTime));
		assertEquals("Over 2.5 goals", text(details, R.id.txtPrediction));
	}

	@Test
	public void gamesTabShowsOneRowPerMatch() {
		ListView list = tab(R.id.tabGames);
		assertEquals(5, list.getChildCount());
		View last = list.getChildAt(4);
		assertEquals("Roma", text(last, R.id.txtHome));
		assertEquals("20:45", text(last, R.id.txtTime));
		assertEquals("Lazio", text(last, R.id.txtAway));
	}

	@Test
	public void contactTabStartsContactForm() {
		activity.findViewById(R.id.tabContact).performClick();
		assertEquals(ContactActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void secondStartReadsTheTipsOnce() {
		// The field has already started one activity; the counts must be unchanged after a second
		// start, which shows loadTips skipped the read.
		Robolectric.setupActivity(MainActivity.class);
		assertEquals(3, Common.getInstance().arrCountries.size());
		assertEquals(4, Common.getInstance().arrLeagues.size());
		assertEquals(5, Common.getInstance().arrMatches.size());
	}
}
