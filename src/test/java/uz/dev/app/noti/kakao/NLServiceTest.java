/*
 * Creates an NLService for each test with KakaoTalk installed and calls its callbacks directly.
 * The tests check that KakaoTalk notifications are saved and set the badge, and that the badge
 * broadcast names KakaoTalk's launcher activity. They also cover the badge rule for notifications
 * with number 0, turning show-badge off, how bind and unbind set the access flag, and trimming the
 * table past 2000 rows. Host.reset restores the shared statics afterwards.
 */
package uz.dev.app.noti.kakao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.j256.ormlite.dao.Dao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

import uz.dev.app.noti.kakao.dao.DatabaseHelper;
import uz.dev.app.noti.kakao.model.Message;

/**
 * NLService saves KakaoTalk's notifications and sets the badge; the badge reaches the
 * launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class NLServiceTest {

	private ServiceController<NLService> controller;
	private NLService service;

	@Before
	public void setUp() {
		Host.installKakaoTalk();
		// Only created. startCommand runs only in the test that changes the show-badge preference
		// first.
		controller = Robolectric.buildService(NLService.class).create();
		service = controller.get();
	}

	@After
	public void tearDown() {
		Host.reset();
	}

	private List<Message> saved() throws Exception {
		// Returns every saved row, newest first, as the trimming test relies on.
		return DatabaseHelper.getHelper(service).messageQueryBuilder().query();
	}

	@Test
	public void kakaoTalkNotificationIsSavedAndSetsTheBadge() throws Exception {
		service.onNotificationPosted(Host.notification(Constants.KAKAO_TALK_PACKAGE_NAME, 3, "Friend", "Hi"));

		List<Message> messages = saved();
		assertEquals(1, messages.size());
		assertEquals("Friend", messages.get(0).getTitle());
		assertEquals("Hi", messages.get(0).getText());
		// The badge takes the notification's number, 3.
		assertEquals(3, KakaoBadgeUtil.getNumber(service));
	}

	@Test
	public void badgeIsStoredAndSentToKakaoTalksLauncherIcon() {
		KakaoBadgeUtil.setNumber(service, 12);

		assertEquals(12, KakaoBadgeUtil.getNumber(service));
		Intent badge = GeneralPageTest.lastBadgeBroadcast();
		assertEquals(12, badge.getIntExtra("badge_count", -1));
		assertEquals(Constants.KAKAO_TALK_PACKAGE_NAME, badge.getStringExtra("badge_count_package_name"));
		// The broadcast carries the count, KakaoTalk's package and its launcher activity class.
		assertEquals(Host.KAKAO_TALK_ACTIVITY, badge.getStringExtra("badge_count_class_name"));
	}

	@Test
	public void badgeRuleForNotificationsWithoutANumber() {
		// With no badge stored, a number of 0 still gives 1. An existing 5 stays 5, and after a
		// clear it goes back to 1.
		service.onNotificationPosted(Host.notification(Constants.KAKAO_TALK_PACKAGE_NAME, 0, "a", "b"));
		assertEquals(1, KakaoBadgeUtil.getNumber(service));

		KakaoBadgeUtil.setNumber(service, 5);
		service.onNotificationPosted(Host.notification(Constants.KAKAO_TALK_PACKAGE_NAME, 0, "a", "b"));
		assertEquals(5, KakaoBadgeUtil.getNumber(service));

		KakaoBadgeUtil.clearNumber(service, false);
		service.onNotificationPosted(Host.notification(Constants.KAKAO_TALK_PACKAGE_NAME, 0, "a", "b"));
		assertEquals(1, KakaoBadgeUtil.getNumber(service));
	}

	@Test
	public void withShowBadgeOffItIsSavedButTheBadgeStaysAndOtherAppsAreIgnored() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(service).edit()
				.putBoolean(service.getString(R.string.pkey_show_badge), false).apply();
		// The preference is set before startCommand runs.
		controller.startCommand(0, 1);

		service.onNotificationPosted(Host.notification(Constants.KAKAO_TALK_PACKAGE_NAME, 4, "a", "b"));
		assertEquals(1, saved().size());
		// -1 means no badge number has been stored.
		assertEquals(-1, KakaoBadgeUtil.getNumber(service));

		// Another package's notification is not saved, so the count stays 1.
		service.onNotificationPosted(Host.notification("com.example.chat", 4, "a", "b"));
		assertEquals(1, saved().size());
	}

	@Test
	public void bindAndUnbindKeepTheAccessFlagAndThePreference() {
		Intent intent = new Intent(service, NLService.class);
		// Binding sets the static flag and the stored preference, and starts BackgroundService.
		service.onBind(intent);
		assertTrue(NLService.isNotificationAccessEnabled());
		assertTrue(PreferenceManager.getDefaultSharedPreferences(service)
				.getBoolean(service.getString(R.string.pkey_notification_access_enabled), false));
		assertEquals(BackgroundService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

		// Unbinding clears both. A default of true makes a missing key fail.
		service.onUnbind(intent);
		assertFalse(NLService.isNotificationAccessEnabled());
		assertFalse(PreferenceManager.getDefaultSharedPreferences(service)
				.getBoolean(service.getString(R.string.pkey_notification_access_enabled), true));
	}

	@Test
	public void pastTwoThousandRowsOnlyTheNewestThousandStay() throws Exception {
		DatabaseHelper helper = DatabaseHelper.getHelper(service);
		final Dao<Message, Long> dao = helper.getDao(Message.class);
		dao.callBatchTasks(() -> {
			// The 2000 rows are created in one batch, titled t0 to t1999.
			for (int i = 0; i < 2000; i++) dao.create(new Message("t" + i, "m", i));
			return null;
		});
		assertEquals(2000, dao.countOf());

		// The 2001st row trims the table to 1000 rows: newest, then t1999 down to t1001, which is
		// 999 rows and puts t1001 at index 999.
		helper.saveMessage(Host.notification(Constants.KAKAO_TALK_PACKAGE_NAME, 1, "newest", "m"));
		List<Message> messages = saved();
		assertEquals(1000, messages.size());
		assertEquals("newest", messages.get(0).getTitle());
		assertEquals("t1001", messages.get(999).getTitle());
	}
}
