/*
 * Adapts the library billing UI helper to one premium product. Inventory results and successful
 * premium purchases store a boolean under KEY_PREMIUM in the helper's data, and isPremium reads it
 * back. The other callbacks go straight to the BillingPurchase object given to the constructor.
 */
package uz.dev.app.noti.kakao.billing;

import android.app.Activity;

import uz.dev.app.noti.kakao.Constants;
import uz.dev.lib.billing.AbsBillingPurchaseUiHelper;
import uz.dev.lib.billing.BillingPurchase;
import uz.dev.lib.billing.util.IabResult;
import uz.dev.lib.billing.util.Inventory;
import uz.dev.lib.billing.util.Purchase;
import uz.dev.lib.util.KeyValuePair;

/**
 * Premium upgrade: keeps the premium flag in the helper's data and passes every callback on to
 * billing.
 */
public class BillingPurchaseUiHelper extends AbsBillingPurchaseUiHelper<BillingPurchase> {

	/**
	 * The store product id and the local data key are equal strings but have separate roles, so
	 * one can change without the other.
	 */
	public static final String SKU_PREMIUM = "premium";
	private static final String KEY_PREMIUM = "premium";

	public BillingPurchaseUiHelper(Activity activity, BillingPurchase billing) {
		super(activity, billing, Constants.BASE_64_ENCODED_PUBLIC_KEY, false);
	}

	public boolean isPremium() {
		// Boolean.TRUE.equals turns a missing or non-boolean entry into false, so the app reads as
		// not premium until inventory or a purchase sets the key.
		return Boolean.TRUE.equals(getData().get(KEY_PREMIUM));
	}

	public void upgradePremiumVersion() {
		// The wait screen shown here is cleared in onPurchaseSuccess only when the premium sku
		// comes back.
		setWaitScreen(true);
		purchase(SKU_PREMIUM, "");
	}

	@Override
	public void onInventorySuccess(Inventory inventory) {
		// The flag is overwritten with what the store reports, so a purchase the inventory lacks
		// sets it to false.
		putData(new KeyValuePair(KEY_PREMIUM, inventory.hasPurchase(SKU_PREMIUM)));
		billing.onInventorySuccess(inventory);
	}

	@Override
	public void onPurchaseSuccess(Purchase purchase) {
		if (SKU_PREMIUM.equals(purchase.getSku())) {
			putData(new KeyValuePair(KEY_PREMIUM, true));
			setWaitScreen(false);
			// The base helper leaves the UI refresh to this handler.
			updateUi();
		}
		// The base class still receives every purchase, whether premium or not.
		super.onPurchaseSuccess(purchase);
	}

	@Override
	public void onInventoryFail(IabResult result) {
		billing.onInventoryFail(result);
	}

	@Override
	public boolean verifyDeveloperPayload(Purchase purchase) {
		return billing.verifyDeveloperPayload(purchase);
	}

	@Override
	public void loadData() {
		billing.loadData();
	}

	@Override
	public void saveData() {
		billing.saveData();
	}

	@Override
	public void updateUi() {
		billing.updateUi();
	}

	@Override
	public void onSetupFail(IabResult result) {
		billing.onSetupFail(result);
	}
}
