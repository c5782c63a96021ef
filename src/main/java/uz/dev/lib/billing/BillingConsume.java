package uz.dev.lib.billing;

import uz.dev.lib.billing.util.IabResult;
import uz.dev.lib.billing.util.Purchase;

public interface BillingConsume extends BillingInventory {

    /**
     * Called when a purchase has been consumed
     */
    public void onConsumeSuccess(final Purchase purchase);

    /**
     * Called after the error alert. updateUi and setWaitScreen(false) still run afterwards.
     */
    public void onConsumeFail(IabResult result);

}
