/*
 * Starts BackgroundService and BackgroundSupportService under Robolectric and waits in real time,
 * because their checks run on a timer rather than on demand. Host supplies the context and the
 * running top task, and its reset clears statics between tests. The tests cover clearing the badge
 * in mode one, showing the count in a floating window in mode two, and how the blocked flag
 * decides whether the service stops and whether BackgroundSupportService starts it again.
 */
package uz.dev.app.noti.kakao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * BackgroundService looks at the top task every 2 s; BackgroundSupportService restarts it.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundServiceTest {

	/**
	 * Destroyed in tearDown. A test that destroys it itself sets it to null so it is not destroyed
	 * twice.
	 */
	private ServiceController<BackgroundService> controller;

	@After
	public void tearDown() {
		if (controller != null) controller.destroy();
		Host.reset();
	}

	private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
		// Up to 40 rounds of 100 ms, so about 4 s. The condition is tested once more at the end,
		// and that last result is returned.
		for (int i = 0; i < 40 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
			// Runs callbacks the services posted to the main thread, so their effects appear
			// before the next check.
			ShadowLooper.idleMainLooper();
		}
		return condition.getAsBoolean();
	}

	private static List<View> windows() {
		WindowManager windowManager = (WindowManager) Host.context().getSystemService(Context.WINDOW_SERVICE);
		// Views the service added through WindowManager are recorded by the shadow, which lets
		// tests count floating windows.
		return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
	}

	private static String nextService() {
		// Each call removes one intent from the started-service queue and returns null when the
		// queue is empty.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void modeOneClearsTheBadgeWhileKakaoTalkIsInFront() throws Exception {
		Context context = Host.context();
		KakaoBadgeUtil.setNumber(context, 7);
		Host.setTopTask(Constants.KAKAO_TALK_PACKAGE_NAME);
		controller = Robolectric.buildService(BackgroundService.class).create().startCommand(0, 1);

		assertTrue(waitFor(() -> KakaoBadgeUtil.getNumber(context) == 0));

		// Later checks find it cleared: no second reset, and the one toast showed.
		Thread.sleep(2500);
		ShadowLooper.idleMainLooper();
		// The -1 default keeps broadcasts without the extra out of the count. Exactly one reset to
		// zero must have been sent.
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.filter(i -> i.getIntExtra("badge_count", -1) == 0).count());
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void modeTwoShowsTheCountInAFloatingWindowUntilKakaoTalkLeaves() throws Exception {
		Context context = Host.context();
		// The mode is stored as the string "2", not as a number.
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString(context.getString(R.string.pkey_how_to_clear), "2").apply();
		KakaoBadgeUtil.setNumber(context, 5);
		Host.setTopTask(Constants.KAKAO_TALK_PACKAGE_NAME);
		controller = Robolectric.buildService(BackgroundService.class).create().startCommand(0, 1);

		assertTrue(waitFor(() -> windows().size() == 1));
		assertEquals("5", ((TextView) windows().get(0)).getText().toString());
		// Mode two shows the count but leaves the stored number as it was.
		assertEquals(5, KakaoBadgeUtil.getNumber(context));

		// A different top package should make the service remove its window.
		Host.setTopTask("com.example.other");
		assertTrue(waitFor(() -> windows().isEmpty()));
	}

	@Test
	public void blockedItStopsAndOnlyAnUnblockedEndAsksForARestart() {
		Context context = Host.context();
		BackgroundService.setBlocked(context, true);
		controller = Robolectric.buildService(BackgroundService.class).create().startCommand(0, 1);
		// With the flag set, the service stops itself during its first start command.
		assertTrue(shadowOf(controller.get()).isStoppedBySelf());
		controller.destroy();
		// A blocked service that ends starts nothing.
		assertNull(nextService());

		BackgroundService.setBlocked(context, false);
		controller = Robolectric.buildService(BackgroundService.class).create().startCommand(0, 1);
		assertFalse(shadowOf(controller.get()).isStoppedBySelf());
		controller.destroy();
		// Already destroyed, so cleared for tearDown.
		controller = null;
		// An unblocked service that ends starts BackgroundSupportService.
		assertEquals(BackgroundSupportService.class.getName(), nextService());
	}

	@Test
	public void supportServiceStartsBackgroundServiceAfterTwoSecondsWhenNotBlocked() throws Exception {
		ServiceController<BackgroundSupportService> support = Robolectric.buildService(BackgroundSupportService.class).create().startCommand(0, 1);
		// Nothing starts immediately; the start comes after a delay.
		assertNull(nextService());
		// waitFor allows about 4 s, enough for the two-second delay named in the test.
		assertTrue(waitFor(() -> shadowOf(support.get()).isStoppedBySelf()));
		assertEquals(BackgroundService.class.getName(), nextService());

		BackgroundService.setBlocked(Host.context(), true);
		ServiceController<BackgroundSupportService> blocked = Robolectric.buildService(BackgroundSupportService.class).create().startCommand(0, 1);
		// Longer than the two-second delay. A blocked flag means no start and no self-stop.
		Thread.sleep(2200);
		assertFalse(shadowOf(blocked.get()).isStoppedBySelf());
		assertNull(nextService());
	}
}
