/*
 * Makes a successful billing setup start an asynchronous inventory query at once; its outcome
 * arrives later in mGotInventoryListener.
 */
package uz.dev.lib.billing;

import android.content.Context;

import uz.dev.lib.billing.util.IabHelper$QueryInventoryFinishedListener;

public abstract class AbsBillingInventoryUiHelper<BillingInterface extends BillingInventory>
        extends AbsBillingUiHelper<BillingInterface> implements BillingInventory {

    protected AbsBillingInventoryUiHelper(Context context, BillingInterface billing, String base64EncodedPublicKey, boolean debugLog) {
        super(context, billing, base64EncodedPublicKey, debugLog);
    }

    @Override
    public void onSetupSuccess() {
        // The billing object hears about setup first, and only then is the query started.
        billing.onSetupSuccess();
        mHelper.queryInventoryAsync(mGotInventoryListener);
    }

    protected IabHelper$QueryInventoryFinishedListener mGotInventoryListener = new AbsBillingInventoryUiHelper$1(this);
}
