/*
 * Adds purchasing to the inventory helper. It keeps the Activity needed to launch the purchase
 * flow and forwards purchase outcomes to the billing object. purchase starts the flow with
 * REQUEST_CODE and mPurchaseFinishedListener. The activity result that follows is handed to the
 * billing helper by checkOnActivityResult.
 */
package uz.dev.lib.billing;

import android.app.Activity;

import uz.dev.lib.billing.util.IabHelper$OnIabPurchaseFinishedListener;
import uz.dev.lib.billing.util.IabResult;
import uz.dev.lib.billing.util.Purchase;

public abstract class AbsBillingPurchaseUiHelper<BillingInterface extends BillingPurchase> extends AbsBillingInventoryUiHelper<BillingInterface> implements BillingPurchase {

    public final Activity activity;

    public AbsBillingPurchaseUiHelper(Activity activity, BillingInterface billing, String base64EncodedPublicKey, boolean debugLog) {
        super(activity, billing, base64EncodedPublicKey, debugLog);
        this.activity = activity;
    }

    public void purchase(String sku, String extraData) {
        // Uses mHelper directly, so it must not be called after onDestroy has set mHelper to null.
        mHelper.launchPurchaseFlow(activity, sku, REQUEST_CODE, mPurchaseFinishedListener, extraData);
    }

    @Override
    public void onPurchaseFail(IabResult result) {
        billing.onPurchaseFail(result);
    }

    @Override
    public void onPurchaseSuccess(Purchase purchase) {
        billing.onPurchaseSuccess(purchase);
    }

    protected IabHelper$OnIabPurchaseFinishedListener mPurchaseFinishedListener = new AbsBillingPurchaseUiHelper$1(this);
}
