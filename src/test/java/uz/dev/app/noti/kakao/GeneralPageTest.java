/*
 * Opens the first pager page of SettingsActivity, a MainFragment, and taps its preferences as a
 * user would. KakaoTalk is installed before each test, and Host.reset runs after it. The tests
 * cover the notification access preference on an unknown and on a supported launcher, opening
 * access settings, clearing the badge, the show-badge toggle that blocks BackgroundService, and
 * the how-to-clear list that sets the clear mode. lastBadgeBroadcast is also used by
 * NLServiceTest.
 */
package uz.dev.app.noti.kakao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import uz.dev.app.noti.kakao.fragment.MainFragment;
import uz.dev.lib.util.BadgeUtil;
import uz.dev.lib.util.NotificationUtil;

/**
 * The general page.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneralPageTest {

	/**
	 * Both are set by open before any test taps a row.
	 */
	private SettingsActivity activity;
	private MainFragment page;

	@Before
	public void setUp() {
		Host.installKakaoTalk();
	}

	@After
	public void tearDown() {
		Host.reset();
	}

	private void open() {
		activity = Host.launch();
		// open then drains the started-activity queue, so openedAccessSettings sees only
		// activities the taps start.
		page = Host.page(activity, 0, MainFragment.class);
		while (Host.nextStartedActivity() != null) ;
	}

	private CheckBoxPreference access() {
		return (CheckBoxPreference) page.findPreference(activity.getString(R.string.key_pref_notification_access));
	}

	private static boolean openedAccessSettings() {
		// Removes one queued intent. It returns false when the queue is empty or the action
		// differs.
		Intent intent = Host.nextStartedActivity();
		return intent != null && NotificationUtil.ACTION_NOTIFICATION_LISTENER_SETTINGS.equals(intent.getAction());
	}

	@Test
	public void accessOnAnUnknownLauncherShowsTheNoticeWithItsButtons() {
		// Labelled so the notice text can be checked for the launcher's name.
		Host.installHome("com.example.home", "Example Home");
		open();

		Host.click(page, R.string.key_pref_notification_access);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(shadowOf(dialog).getMessage().toString().contains("Example Home"));
		// The notice alone does not tick the box.
		assertFalse(access().isChecked());
		// The chosen launcher's package is stored in the app's own preferences.
		assertEquals("com.example.home", App.getPref(activity).getString(Constants.PREF_KEY_LAUNCHER_PACKAGE_NAME, null));
		assertEquals(activity.getText(0x7f0c0010), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		assertEquals(activity.getText(0x7f0c0013), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// The positive button sets the badge to 999, broadcasts it, and then starts the home
		// screen.
		assertEquals(999, KakaoBadgeUtil.getNumber(activity));
		assertEquals(999, lastBadgeBroadcast().getIntExtra("badge_count", -1));
		assertTrue(Host.nextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

		Host.click(page, R.string.key_pref_notification_access);
		// The neutral button of a fresh notice goes to the access settings.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(openedAccessSettings());
	}

	@Test
	public void accessOnASupportedLauncherFollowsTheListenerState() {
		Host.installHome("com.lge.launcher2", "LG Home");
		open();

		// This launcher package gets no notice; the tap goes straight to the access settings.
		Host.click(page, R.string.key_pref_notification_access);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(openedAccessSettings());
		assertFalse(access().isChecked());

		NLService.setNotificationAccessEnabled(true);
		// With the flag now true, the tap ticks the box and opens nothing.
		Host.click(page, R.string.key_pref_notification_access);
		assertTrue(access().isChecked());
		assertFalse(openedAccessSettings());

		// Access can only be withdrawn in the system settings.
		Host.click(page, R.string.key_pref_notification_access);
		assertTrue(access().isChecked());
		// Unticking is refused, and the settings open instead.
		assertTrue(openedAccessSettings());

		NLService.setNotificationAccessEnabled(false);
		Host.click(page, R.string.key_pref_notification_access);
		// The box follows the flag when it is tapped again.
		assertFalse(access().isChecked());
	}

	@Test
	public void notificationsOpensAccessSettingsAndClearBadgeClearsIt() {
		open();
		Host.click(page, R.string.key_pref_notifications);
		assertTrue(openedAccessSettings());

		KakaoBadgeUtil.setNumber(activity, 7);
		// Clearing sets the stored number to 0, broadcasts 0 and shows the clear-badge toast.
		Host.click(page, R.string.key_pref_clear_badge);
		assertEquals(0, KakaoBadgeUtil.getNumber(activity));
		assertEquals(0, lastBadgeBroadcast().getIntExtra("badge_count", -1));
		assertEquals(activity.getString(R.string.noti_clear_badge),
				((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.text1)).getText().toString());
	}

	@Test
	public void showBadgeBlocksAndUnblocksTheBackgroundService() {
		open();
		KakaoBadgeUtil.setNumber(activity, 4);
		// Empties the queue so each getNextStartedService below returns the start caused by the
		// tap.
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();

		// Turning the badge off blocks the service, starts BackgroundService, clears the number
		// and stores false. A default of true makes a missing key fail.
		Host.click(page, R.string.key_pref_show_badge);
		assertTrue(BackgroundService.checkBlocked(activity));
		assertEquals(BackgroundService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		assertEquals(0, KakaoBadgeUtil.getNumber(activity));
		assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(activity.getString(R.string.pkey_show_badge), true));

		// A second tap unblocks and starts BackgroundService again.
		Host.click(page, R.string.key_pref_show_badge);
		assertFalse(BackgroundService.checkBlocked(activity));
		assertEquals(BackgroundService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void howToClearShowsTheChosenEntryAndSetsTheMode() {
		open();
		ListPreference howToClear = (ListPreference) page.findPreference(activity.getString(R.string.key_pref_how_to_clear));
		String[] entries = activity.getResources().getStringArray(R.array.how_to_clear_entries);
		// With nothing chosen yet, the summary shows the first entry.
		assertEquals(entries[0], howToClear.getSummary());

		Host.click(page, R.string.key_pref_how_to_clear);
		// Item index 1 is the second entry. It stores the value "2" and sets clearMode to 2.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ShadowLooper.idleMainLooper();
		assertEquals(entries[1], howToClear.getSummary());
		assertEquals(2, BackgroundService.clearMode);
		assertEquals("2", PreferenceManager.getDefaultSharedPreferences(activity).getString(activity.getString(R.string.pkey_how_to_clear), null));
	}

	static Intent lastBadgeBroadcast() {
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// Searches from the newest broadcast back and throws when no badge broadcast was sent.
		for (int i = sent.size() - 1; i >= 0; i--) {
			if (BadgeUtil.ACTION_BADGE_COUNT_UPDATE.equals(sent.get(i).getAction())) return sent.get(i);
		}
		throw new AssertionError("no badge broadcast");
	}
}
