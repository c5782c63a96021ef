/*
 * Opens page 2 of SettingsActivity, an InfoFragment, drains any started activities, and then taps
 * each item. The tests check the store links, the chooser that wraps a mailto intent, and the
 * dialog of the support item.
 */
package uz.dev.app.noti.kakao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import uz.dev.app.noti.kakao.fragment.InfoFragment;
import uz.dev.lib.UZConstants;

/**
 * The info page.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoPageTest {

	@After
	public void tearDown() {
		Host.reset();
	}

	@Test
	public void itemsOpenTheStoreTheMailAndTheOfferWall() {
		SettingsActivity activity = Host.launch();
		// The loop that follows empties the started-activity queue, so each check below sees only
		// the intent its tap started.
		InfoFragment page = Host.page(activity, 2, InfoFragment.class);
		while (Host.nextStartedActivity() != null) ;

		Host.click(page, R.string.pref_key_check_update);
		Intent store = Host.nextStartedActivity();
		assertEquals("market://details?id=uz.dev.app.noti.kakao", store.getDataString());
		// Needed because the intent may be started from a non-activity context.
		assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		Host.click(page, R.string.pref_key_dev_app_list);
		assertEquals("market://search?q=pub:SamplePublisher", Host.nextStartedActivity().getDataString());

		Host.click(page, R.string.pref_key_mail);
		Intent chooser = Host.nextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The mail intent is wrapped in the chooser under EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("mailto:" + UZConstants.EMAIL, mail.getDataString());

		Host.click(page, R.string.pref_key_support_by_tnk);
		assertEquals(activity.getString(R.string.pref_header_support_development),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		// The offer wall answers no points, which leaves the summary as it was.
		ShadowLooper.idleMainLooper();
		// The summary was never set, so it is still null.
		assertNull(page.findPreference(activity.getString(R.string.pref_key_support_by_tnk)).getSummary());
	}
}
