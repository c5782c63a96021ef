/*
 * Checks how IabResult builds its message from a response code and a text, and which codes
 * IabHelper.getResponseDesc can describe. It also checks how handleActivityResult treats a wrong
 * request code, a cancel and a purchase whose signature does not verify, with each handled case
 * reported once to the purchase listener.
 */
package uz.dev.lib.billing.util;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import uz.dev.app.noti.kakao.Constants;

/** IabResult, IabHelper.getResponseDesc and IabHelper.handleActivityResult. */
@RunWith(RobolectricTestRunner.class)
public class IabHelperTest {

    @Test
    public void resultMessageAndSuccess() {
        // A code-0 result appends the description in brackets; a blank text is replaced by the
        // description; a null text gives "IabResult: " plus the description.
        assertEquals("Done (response: OK)", new IabResult(0, "Done").getMessage());
        assertEquals("Item not owned", new IabResult(8, " ").getMessage());
        assertEquals("IabResult: User cancelled", new IabResult(-1005, null).toString());
        assertTrue(new IabResult(0, null).isSuccess());
        // Any non-zero code counts as a failure.
        for (int code : new int[]{1, 8, -1001}) assertTrue(new IabResult(code, null).isFailure());

        assertEquals("Billing Unavailable", IabHelper.getResponseDesc(3));
        assertEquals("Remote exception", IabHelper.getResponseDesc(-1001));
        assertEquals("Invalid consumption attempt", IabHelper.getResponseDesc(-1010));
        // Codes outside the described ranges, such as 9, -1, -1000 and -1011, give "Unknown".
        for (int code : new int[]{9, -1, -1000, -1011}) assertEquals("Unknown", IabHelper.getResponseDesc(code));
    }

    @Test
    public void activityResultRules() {
        IabHelper helper = new IabHelper(RuntimeEnvironment.getApplication(), Constants.BASE_64_ENCODED_PUBLIC_KEY);
        List<IabResult> results = new ArrayList<>();
        IabHelper$OnIabPurchaseFinishedListener listener = (result, purchase) -> {
            assertNull(purchase);
            results.add(result);
        };
        // The request code and listener are set directly, so no purchase flow has to be launched.
        helper.requestCode = 1001;
        helper.purchaseListener = listener;
        // A different request code is not handled, and the listener is not called.
        assertFalse(helper.handleActivityResult(1002, Activity.RESULT_OK, new Intent()));
        assertTrue(helper.handleActivityResult(1001, Activity.RESULT_CANCELED, null));
        // The same result again is not handled, so handling one result clears the pending
        // listener; it is set again below.
        assertFalse(helper.handleActivityResult(1001, Activity.RESULT_CANCELED, null));

        helper.purchaseListener = listener;
        // The signature does not verify against the app key, so the purchase is rejected with a
        // verification failure.
        Intent data = new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"premium\",\"purchaseToken\":\"t\"}")
                .putExtra("INAPP_DATA_SIGNATURE", "c2ln");
        assertTrue(helper.handleActivityResult(1001, Activity.RESULT_OK, data));

        // Each handled result reached the listener once and always with a null purchase: first
        // cancelled, then verification failed.
        assertEquals(2, results.size());
        assertEquals(IabHelper.IABHELPER_USER_CANCELLED, results.get(0).getResponse());
        assertEquals(IabHelper.IABHELPER_VERIFICATION_FAILED, results.get(1).getResponse());
    }
}
