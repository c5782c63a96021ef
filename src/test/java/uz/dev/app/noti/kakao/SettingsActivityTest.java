/*
 * Launches SettingsActivity through Host with Robolectric and checks what the start shows. The
 * pager has three titled pages, the title strip uses the expected colours, the banner frame holds
 * a BannerContainer and BackgroundService is started. The notification-listener settings screen
 * opens only on a first launch while access is off. A last test checks that the application has
 * turned off logging under the "UZDev" tag and that ToastUtil shows toasts in a layout of its own.
 */
package uz.dev.app.noti.kakao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import uz.dev.lib.ad.BannerContainer;
import uz.dev.lib.util.LogUtil;
import uz.dev.lib.util.NotificationUtil;
import uz.dev.lib.util.ToastUtil;

/**
 * The start, App then SettingsActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	/**
	 * Host.reset runs after every test, because the tests expect a first launch to behave
	 * differently from later ones.
	 */
	@After
	public void tearDown() {
		Host.reset();
	}

	@Test
	public void startShowsThreePagesBannerAndServiceAndOpensAccessSettingsOnFirstLaunchOnly() {
		SettingsActivity activity = Host.launch();

		// The adapter is taken from the ViewPager itself, so the count and titles are the ones the
		// pager actually shows.
		PagerAdapter adapter = ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
		assertEquals(3, adapter.getCount());
		assertEquals(activity.getString(R.string.title_section1), adapter.getPageTitle(0));
		assertEquals(activity.getString(R.string.title_section2), adapter.getPageTitle(1));
		assertEquals(activity.getString(R.string.title_section3), adapter.getPageTitle(2));
		android.view.ViewGroup strip = (android.view.ViewGroup) activity.findViewById(R.id.pager_title_strip);
		assertEquals(activity.getResources().getColor(R.color.razz_berry), ((ColorDrawable) strip.getBackground()).getColor());
		// Index 1 of the title strip's children is a TextView, and its colour is expected to be
		// white on the razz_berry background.
		assertEquals(activity.getResources().getColor(R.color.white), ((TextView) strip.getChildAt(1)).getCurrentTextColor());
		assertTrue(((FrameLayout) activity.findViewById(R.id.frameLayoutBanner)).getChildAt(0) instanceof BannerContainer);
		// getNextStartedService returns the first service the application queued, which must be
		// BackgroundService.
		assertEquals(BackgroundService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		// A first launch with notification access off queues the listener-settings action.
		assertEquals(NotificationUtil.ACTION_NOTIFICATION_LISTENER_SETTINGS, Host.nextStartedActivity().getAction());

		// A second launch must queue no activity, so the settings screen is opened at most once.
		Host.launch();
		assertNull(Host.nextStartedActivity());
	}

	@Test
	public void firstLaunchWithAccessOnOpensNothing() {
		// With access turned on before the first launch nothing is opened, so both a first launch
		// and access being off are needed.
		NLService.setNotificationAccessEnabled(true);
		Host.launch();
		assertNull(Host.nextStartedActivity());
	}

	@Test
	public void appTurnsLoggingOffAndShowsToastsInItsLayout() {
		// The log is cleared first so that only the LogUtil.pe call below could add an entry.
		ShadowLog.clear();
		LogUtil.pe("not logged");
		assertTrue(ShadowLog.getLogsForTag("UZDev").isEmpty());

		ToastUtil.show(RuntimeEnvironment.getApplication(), "hello");
		// The text is looked up as text1 inside the toast's own view, which a plain toast would
		// not contain.
		TextView text = (TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.text1);
		assertEquals("hello", text.getText().toString());
		// Pins R.layout.toast to the exact resource id shown, so a change in the generated ids
		// fails here.
		assertEquals(0x7f030028, R.layout.toast);
	}
}
