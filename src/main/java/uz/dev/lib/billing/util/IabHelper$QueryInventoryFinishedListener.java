/*
 * Receives the inventory query result and the verified purchases on the main thread.
 */
package uz.dev.lib.billing.util;

public interface IabHelper$QueryInventoryFinishedListener {
	void onQueryInventoryFinished(IabResult result, Inventory inv);
}
