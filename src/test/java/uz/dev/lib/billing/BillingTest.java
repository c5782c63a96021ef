/*
 * Drives AbsBillingConsumeUiHelper through Host, whose BillingConsume is a proxy that records each
 * method name in events and its first argument in args. With UnpaidBillingService's binder
 * registered for the billing bind intent, setup succeeds, the inventory has no "premium", and
 * consuming it fails, closes the wait screen and shows an alert. Without that registration, setup
 * fails. Billing answers arrive later through the main looper, so await polls events while idling
 * it.
 */
package uz.dev.lib.billing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.android.vending.billing.UnpaidBillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uz.dev.lib.billing.util.IabResult;
import uz.dev.lib.billing.util.Inventory;
import uz.dev.lib.billing.util.Purchase;

/** AbsBillingInventoryUiHelper and AbsBillingConsumeUiHelper against the unpaid billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    private final List<String> events = new ArrayList<>();
    private final Map<String, Object> args = new HashMap<>();

    /**
     * An inner class, so the proxy writes to this test's events and args; the public methods pass
     * each callback on to the recorded billing proxy.
     */
    private class Host extends AbsBillingConsumeUiHelper<BillingConsume> {
        Host(Activity activity) {
            super(activity, (BillingConsume) Proxy.newProxyInstance(BillingConsume.class.getClassLoader(),
                    new Class<?>[]{BillingConsume.class}, (proxy, method, a) -> {
                        events.add(method.getName());
                        // Only the first argument is kept, and a later call with the same name
                        // replaces it.
                        if (a != null) args.put(method.getName(), a[0]);
                        return null;
                    }), "YOUR_BASE64_ENCODED_PUBLIC_KEY", true);
        }

        /**
         * Uses the helper's own mHelper and consume listener, so the result follows the same path
         * as a consume started by the app.
         */
        void consume(Purchase purchase) {
            mHelper.consumeAsync(purchase, mConsumeFinishedListener);
        }

        public void loadData() { billing.loadData(); }
        public void saveData() { billing.saveData(); }
        public void updateUi() { billing.updateUi(); }
        public void onSetupFail(IabResult result) { billing.onSetupFail(result); }
        public void onInventorySuccess(Inventory inventory) { billing.onInventorySuccess(inventory); }
        public void onInventoryFail(IabResult result) { billing.onInventoryFail(result); }
    }

    /**
     * Polls up to 200 times at 10 ms, about two seconds, idling the main looper each time so
     * posted callbacks run. On timeout it fails with the events seen so far.
     */
    private void await(String event) throws InterruptedException {
        for (int i = 0; i < 200 && !events.contains(event); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(events + " lacks " + event, events.contains(event));
    }

    /**
     * onCreate(null) starts billing setup, and one idle lets the first posted steps run.
     */
    private Host start() {
        Host host = new Host(Robolectric.buildActivity(Activity.class).setup().get());
        host.onCreate(null);
        ShadowLooper.idleMainLooper();
        return host;
    }

    @Test
    public void consumeOfUnownedItemFailsAndClosesWaitScreen() throws Exception {
        // Binding with this action and package connects to the given binder instead of a missing
        // service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "x"), new UnpaidBillingService.UnpaidBinder());
        Host host = start();
        await("onInventorySuccess");
        // loadData comes before the setup result, and updateUi follows the inventory.
        assertEquals(List.of("loadData", "onSetupSuccess", "onInventorySuccess", "updateUi"), events);
        assertFalse(((Inventory) args.get("onInventorySuccess")).hasPurchase("premium"));

        host.setWaitScreen(true);
        assertTrue(host.progressDialog.isShowing());
        events.clear();
        host.consume(new Purchase("inapp", "{\"productId\":\"premium\",\"purchaseToken\":\"t\"}"));
        await("onConsumeFail");
        assertEquals(List.of("onConsumeFail", "updateUi"), events);
        // Response 8, which IabResult describes as "Item not owned", because the inventory holds
        // no premium purchase.
        assertEquals(8, ((IabResult) args.get("onConsumeFail")).getResponse());
        // The failed consume dismisses the wait screen and clears progressDialog, then shows an
        // alert.
        assertNull(host.progressDialog);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // A second onDestroy must not throw.
        host.onDestroy();
        host.onDestroy();
        // Activity results with REQUEST_CODE are claimed here after a successful setup; after a
        // failed setup they are not.
        assertTrue(host.checkOnActivityResult(AbsBillingUiHelper.REQUEST_CODE, Activity.RESULT_OK, null));
    }

    @Test
    public void setupFailsWithoutBillingService() throws Exception {
        Host host = start();
        await("onSetupFail");
        assertEquals(List.of("loadData", "onSetupFail"), events);
        // Response 3, described as "Billing Unavailable", when no billing service can be bound.
        assertEquals(3, ((IabResult) args.get("onSetupFail")).getResponse());
        assertFalse(host.checkOnActivityResult(AbsBillingUiHelper.REQUEST_CODE, Activity.RESULT_OK, null));
    }
}
