/*
 * Hosts BillingFragment in a bare Activity and lets it finish its billing setup by idling the main
 * looper for about a second. With Host.bindBillingStandIn registered, setup succeeds, the premium
 * flag is written as false, and a purchase attempt ends in an error dialog. With no billing
 * service bound, setup fails, the premium preference stays disabled, and a toast and an alert
 * report it.
 */
package uz.dev.app.noti.kakao;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import uz.dev.app.noti.kakao.fragment.BillingFragment;

/**
 * The billing screen against the billing stand-in, which answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingFragmentTest {

	/**
	 * Kept so tests can tap its rows through Host.click.
	 */
	private BillingFragment fragment;

	private PremiumPreference open() throws InterruptedException {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		fragment = new BillingFragment();
		// commitNow attaches the fragment at once, so the polling below sees its setup running.
		activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		// The inventory arrives from a background thread.
		for (int i = 0; i < 20; i++) {
			// Twenty rounds of 50 ms, with each idle delivering whatever the background thread
			// posted.
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		return (PremiumPreference) fragment.findPreference("pref_premium");
	}

	private static boolean premium() {
		// False when the key is absent, which is why the first test also checks contains.
		return Host.context().getSharedPreferences("uz.dev.billing", Context.MODE_PRIVATE).getBoolean("premium", false);
	}

	@Test
	public void withTheStandInSetupSucceedsNothingIsOwnedAndThePurchaseIsRefused() throws Exception {
		Host.bindBillingStandIn();
		PremiumPreference premium = open();
		assertTrue(premium.isEnabled());
		// The key exists only once the inventory result has been written, which separates that
		// case from never having run.
		assertTrue(Host.context().getSharedPreferences("uz.dev.billing", Context.MODE_PRIVATE).contains("premium"));
		assertFalse(premium());

		// Tapping the row starts the purchase flow against UnpaidBinder.
		Host.click(fragment, "pref_premium");
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Error: Error purchasing"));
		assertFalse(premium());
	}

	@Test
	public void withoutABillingServiceSetupFailsAndThePreferenceStaysDisabled() throws Exception {
		// No bind intent is registered here, so billing setup cannot connect.
		PremiumPreference premium = open();
		assertFalse(premium.isEnabled());
		TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.text1);
		// Only the toast's first line is checked.
		assertTrue(toast.getText().toString().startsWith("3\n"));
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Billing Unavailable"));
	}
}
