/*
 * Robolectric tests for the contact form. Two tests build a ContactActivity, fill its four fields
 * and tap send, then check the toast, the started intent and whether the screen finishes. A third
 * test checks that the top bar is extended by the status bar height.
 */
package com.veltemex.premiumtips;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

	/**
	 * The arguments are first name, last name, email and message in that order; the send tap
	 * happens here, so callers only inspect the outcome.
	 */
	private ContactActivity fill(String first, String last, String email, String message) {
		ContactActivity activity = Robolectric.setupActivity(ContactActivity.class);
		((EditText) activity.findViewById(R.id.edtFirstName)).setText(first);
		((EditText) activity.findViewById(R.id.edtLastName)).setText(last);
		((EditText) activity.findViewById(R.id.edtEmail)).setText(email);
		((EditText) activity.findViewById(R.id.edtMessage)).setText(message);
		activity.findViewById(R.id.lnSend).performClick();
		return activity;
	}

	@Test
	public void emptyFirstNameIsReportedAndNothingStarts() {
		ContactActivity activity = fill("", "Doe", "jane@example.com", "Hello");

		assertEquals("Please input the First Name", ShadowToast.getTextOfLatestToast());
		// A rejected form must start no activity and must leave the screen open.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void filledFormStartsMailChooserAndCloses() {
		ContactActivity activity = fill("Jane", "Doe", "jane@example.com", "Hello");

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertArrayEquals(new String[]{"jane@example.com"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Jane Doe", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Hello", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("message/rfc822", send.getType());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void topBarGrowsByStatusBarHeight() {
		ContactActivity activity = Robolectric.setupActivity(ContactActivity.class);
		int statusBar = activity.getStatusBarHeight();
		// Inflating the layout afresh gives the top bar's height before the activity adjusts it,
		// the baseline the live bar is compared with.
		View fromLayout = LayoutInflater.from(activity).inflate(R.layout.activity_contact, null).findViewById(R.id.topbar);
		View topbar = activity.findViewById(R.id.topbar);

		assertTrue(statusBar > 0);
		assertEquals(fromLayout.getLayoutParams().height + statusBar, topbar.getLayoutParams().height);
		assertEquals(statusBar, topbar.getPaddingTop());
	}
}
