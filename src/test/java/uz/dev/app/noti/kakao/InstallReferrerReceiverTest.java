/*
 * Checks that exactly one receiver, InstallReferrerReceiver, matches the install referrer
 * broadcast, and that delivering the broadcast does not throw.
 */
package uz.dev.app.noti.kakao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * The install referrer broadcast reaches InstallReferrerReceiver.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallReferrerReceiverTest {

	@Test
	public void installReferrerBroadcastReachesTheReceiver() {
		Intent intent = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test");
		// Receivers are matched from the manifest for this intent.
		List<BroadcastReceiver> receivers = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(intent);
		assertEquals(1, receivers.size());
		assertTrue(receivers.get(0) instanceof InstallReferrerReceiver);

		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		// Idling runs onReceive; the test passes if it returns without an exception.
		ShadowLooper.idleMainLooper();
	}
}
