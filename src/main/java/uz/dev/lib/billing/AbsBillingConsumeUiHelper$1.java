/*
 * Handles the end of a consume request for the helper it is bound to. On success it passes the
 * purchase on and saves data; on failure it alerts and reports the result. In both cases it then
 * refreshes the UI and hides the wait screen.
 */
package uz.dev.lib.billing;

import uz.dev.lib.billing.util.IabHelper$OnConsumeFinishedListener;
import uz.dev.lib.billing.util.IabResult;
import uz.dev.lib.billing.util.Purchase;
import uz.dev.lib.util.LogUtil;

class AbsBillingConsumeUiHelper$1 implements IabHelper$OnConsumeFinishedListener {
    final AbsBillingConsumeUiHelper outer;

    AbsBillingConsumeUiHelper$1(AbsBillingConsumeUiHelper helper) {
        outer = helper;
    }

    @Override
    public void onConsumeFinished(Purchase purchase, IabResult result) {
        LogUtil.pd(new StringBuilder().append("Consumption finished. Purchase: ").append(purchase).append(", result: ").append(result).toString());

        // A null mHelper means onDestroy has already disposed the helper, so no callbacks or
        // dialogs are issued afterwards.
        if (outer.mHelper == null) return;

        if (result.isSuccess()) {
            LogUtil.pd("Consumption successful. Provisioning.");
            outer.onConsumeSuccess(purchase);
            // Saving after the success callback stores whatever state that callback just changed.
            outer.saveData();
        } else {
            outer.complain(new StringBuilder().append("Error while consuming: ").append(result).toString());
            outer.onConsumeFail(result);
        }
        outer.updateUi();
        outer.setWaitScreen(false);
        LogUtil.pd("End consumption flow.");
    }
}
