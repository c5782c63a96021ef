/*
 * Processes the outcome of a purchase flow. It ignores it if the helper was disposed, and reports
 * and alerts on a failed result. Otherwise it checks the purchase with verifyDeveloperPayload
 * before treating it as a success.
 */
package uz.dev.lib.billing;

import uz.dev.lib.billing.util.IabHelper$OnIabPurchaseFinishedListener;
import uz.dev.lib.billing.util.IabResult;
import uz.dev.lib.billing.util.Purchase;
import uz.dev.lib.util.LogUtil;

class AbsBillingPurchaseUiHelper$1 implements IabHelper$OnIabPurchaseFinishedListener {
    final AbsBillingPurchaseUiHelper outer;

    AbsBillingPurchaseUiHelper$1(AbsBillingPurchaseUiHelper helper) {
        outer = helper;
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        LogUtil.pd(new StringBuilder().append("Purchase finished: ").append(result).append(", purchase: ").append(purchase).toString());

        if (outer.mHelper == null) return;

        // The failure paths hide the wait screen themselves; the success path leaves the wait
        // screen and any UI refresh to onPurchaseSuccess.
        if (result.isFailure()) {
            outer.onPurchaseFail(result);
            outer.complain(new StringBuilder().append("Error purchasing: ").append(result).toString());
            outer.setWaitScreen(false);
            return;
        }
        // A failed check shows an alert but does not call onPurchaseFail.
        if (!outer.verifyDeveloperPayload(purchase)) {
            outer.complain("Error purchasing. Authenticity verification failed.");
            outer.setWaitScreen(false);
            return;
        }

        LogUtil.pd("Purchase successful.");
        outer.onPurchaseSuccess(purchase);
    }
}
