/*
 * Adds the success and failure outcomes of an inventory query to the base billing callbacks.
 */
package uz.dev.lib.billing;

import uz.dev.lib.billing.util.IabResult;
import uz.dev.lib.billing.util.Inventory;

public interface BillingInventory extends Billing {

    /**
     * Called with the queried inventory
     */
    public void onInventorySuccess(Inventory inventory);

    public void onInventoryFail(IabResult result);

}
