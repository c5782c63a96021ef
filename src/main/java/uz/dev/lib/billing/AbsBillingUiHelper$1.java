/*
 * Receives the outcome of the billing setup started in onCreate. A failed setup is reported to the
 * billing object and shown as an error alert. A successful one calls onSetupSuccess, which the
 * inventory helper overrides to start the inventory query.
 */
package uz.dev.lib.billing;

import uz.dev.lib.billing.util.IabHelper$OnIabSetupFinishedListener;
import uz.dev.lib.billing.util.IabResult;
import uz.dev.lib.util.LogUtil;

class AbsBillingUiHelper$1 implements IabHelper$OnIabSetupFinishedListener {
    final AbsBillingUiHelper outer;

    AbsBillingUiHelper$1(AbsBillingUiHelper helper) {
        outer = helper;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        LogUtil.pi("Setup finished.");

        if (!result.isSuccess()) {
            // Oh noes, there was a problem.
            outer.onSetupFail(result);
            outer.complain(new StringBuilder().append("Problem setting up in-app billing: ").append(result).toString());
            return;
        }

        // Have we been disposed of in the meantime? If so, quit.
        if (outer.mHelper == null) return;

        LogUtil.pd("Setup successful. Querying inventory.");
        outer.onSetupSuccess();
    }
}
