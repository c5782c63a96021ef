/*
 * Follows GooglePlusUiHelper's sign-in flow. Connection results arrive only after the main looper
 * idles, and a failed result is kept so that a sign-in click can retry with it. The progress
 * dialog opens and closes with connection attempts.
 */
package uz.dev.lib.uihelper;

import static org.junit.Assert.*;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** GooglePlusUiHelper against the sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GooglePlusUiHelperTest {

    @Test
    public void failedConnectIsKeptAndRetriedFromSignInButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GooglePlusUiHelper helper = new GooglePlusUiHelper(activity, null);
        SignInButton button = new SignInButton(activity);
        helper.initSignInButton(button);

        helper.onStart();
        assertNull(helper.connectionResult);
        // The failed connection result arrives only after the looper runs.
        ShadowLooper.idleMainLooper();
        ConnectionResult first = helper.connectionResult;
        assertNotNull(first);

        // With a kept result, a click clears it and retries without showing progress, which yields
        // a new result object.
        button.performClick();
        assertNull(helper.connectionResult);
        assertFalse(helper.progressDialog.isShowing());
        ShadowLooper.idleMainLooper();
        assertNotNull(helper.connectionResult);
        assertNotSame(first, helper.connectionResult);

        helper.connectionResult = null;
        // With no kept result, a click shows progress until the next connection attempt finishes.
        button.performClick();
        assertTrue(helper.progressDialog.isShowing());
        helper.onStart();
        ShadowLooper.idleMainLooper();
        assertFalse(helper.progressDialog.isShowing());
        helper.connectionResult = null;
        button.performClick();
        // Cancelling with request code 9000 also hides the progress dialog.
        helper.onActivityResult(9000, Activity.RESULT_CANCELED, null);
        assertFalse(helper.progressDialog.isShowing());
        button.performClick();
        helper.onStart();
        // Stopping before the looper runs leaves no result recorded.
        helper.onStop();
        ShadowLooper.idleMainLooper();
        assertNull(helper.connectionResult);
    }
}
