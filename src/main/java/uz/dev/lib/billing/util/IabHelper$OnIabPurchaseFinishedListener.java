/*
 * Receives the purchase outcome; info is null on every failure.
 */
package uz.dev.lib.billing.util;

public interface IabHelper$OnIabPurchaseFinishedListener {
	void onIabPurchaseFinished(IabResult result, Purchase info);
}
