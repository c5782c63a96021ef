/*
 * Receives the billing setup result from IabHelper.startSetup.
 */
package uz.dev.lib.billing.util;

public interface IabHelper$OnIabSetupFinishedListener {
	void onIabSetupFinished(IabResult result);
}
