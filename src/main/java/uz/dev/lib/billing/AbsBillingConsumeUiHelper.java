/*
 * Adds consume handling to the inventory helper and forwards consume outcomes to the supplied
 * billing object. It holds a listener, mConsumeFinishedListener, whose callback ends up in
 * onConsumeSuccess or onConsumeFail here, and these delegate to billing.
 */
package uz.dev.lib.billing;

import android.content.Context;

import uz.dev.lib.billing.util.IabHelper$OnConsumeFinishedListener;
import uz.dev.lib.billing.util.IabResult;
import uz.dev.lib.billing.util.Purchase;

public abstract class AbsBillingConsumeUiHelper<BillingInterface extends BillingConsume> extends AbsBillingInventoryUiHelper<BillingInterface> implements BillingConsume {

    protected AbsBillingConsumeUiHelper(Context context, BillingInterface billing, String base64EncodedPublicKey, boolean debugLog) {
        super(context, billing, base64EncodedPublicKey, debugLog);
    }

    @Override
    public void onConsumeFail(IabResult result) {
        billing.onConsumeFail(result);
    }

    @Override
    public void onConsumeSuccess(Purchase purchase) {
        billing.onConsumeSuccess(purchase);
    }

    /**
     * As a field initializer it is created once the superclass constructor returns, and it holds a
     * reference back to this helper.
     */
    protected IabHelper$OnConsumeFinishedListener mConsumeFinishedListener = new AbsBillingConsumeUiHelper$1(this);
}
