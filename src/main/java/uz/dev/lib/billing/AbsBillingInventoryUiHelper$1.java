/*
 * Handles the result of the inventory query started after setup succeeds. On failure it reports to
 * the billing object, shows an error alert and stops there. On success it passes the inventory on,
 * refreshes the UI and hides the wait screen.
 */
package uz.dev.lib.billing;

import uz.dev.lib.billing.util.IabHelper$QueryInventoryFinishedListener;
import uz.dev.lib.billing.util.IabResult;
import uz.dev.lib.billing.util.Inventory;
import uz.dev.lib.util.LogUtil;

class AbsBillingInventoryUiHelper$1 implements IabHelper$QueryInventoryFinishedListener {
    final AbsBillingInventoryUiHelper outer;

    AbsBillingInventoryUiHelper$1(AbsBillingInventoryUiHelper helper) {
        outer = helper;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        LogUtil.pd("Query inventory finished.");

        // Skips everything if the helper was disposed while the query was running.
        if (outer.mHelper == null) return;

        if (result.isFailure()) {
            outer.onInventoryFail(result);
            outer.complain(new StringBuilder().append("Failed to query inventory: ").append(result).toString());
            return;
        }

        LogUtil.pd("Query inventory was successful.");

        outer.onInventorySuccess(inventory);
        outer.updateUi();
        outer.setWaitScreen(false);

        LogUtil.pd("Initial inventory query finished; enabling main UI.");
    }
}
