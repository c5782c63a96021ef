package uz.dev.lib.billing;

import uz.dev.lib.billing.util.IabResult;
import uz.dev.lib.billing.util.Purchase;

/**
 * Purchase callbacks for helpers that launch purchases.
 */
public interface BillingPurchase extends BillingInventory {

    /**
     * Called after a successful, verified purchase; updateUi() is not called afterwards
     */
    public void onPurchaseSuccess(Purchase purchase);

    /**
     * Called before the error alert. It is not called when payload verification fails.
     */
    public void onPurchaseFail(IabResult result);

    /**
     * Verify security of this purchase
     */
    public boolean verifyDeveloperPayload(Purchase purchase);

}
