/*
 * Receives a consumed purchase and the result of consuming it from IabHelper.
 */
package uz.dev.lib.billing.util;

public interface IabHelper$OnConsumeFinishedListener {
	void onConsumeFinished(Purchase purchase, IabResult result);
}
