/*
 * Checkbox preference that stays disabled until billing setup completes. On attaching to an
 * Activity, it creates a BillingPurchaseUiHelper, disables itself unless the helper reports
 * premium, and starts billing setup. A successful setup enables it, and a click starts the upgrade
 * purchase flow. It must be hosted in an Activity context, or attaching throws. Most
 * BillingPurchase callbacks do nothing here.
 */
package uz.dev.app.noti.kakao;

import android.app.Activity;
import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import uz.dev.app.noti.kakao.billing.BillingPurchaseUiHelper;
import uz.dev.lib.billing.BillingPurchase;
import uz.dev.lib.billing.util.IabResult;
import uz.dev.lib.billing.util.Inventory;
import uz.dev.lib.billing.util.Purchase;
import uz.dev.lib.util.LogUtil;
import uz.dev.lib.util.ToastUtil;

/**
 * Preferences
 *
 */
public class PremiumPreference extends CheckBoxPreference implements BillingPurchase {

	private BillingPurchaseUiHelper uiHelper;

	public PremiumPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PremiumPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PremiumPreference(Context context) {
		super(context);
	}

	@Override
	protected void onAttachedToActivity() {
		super.onAttachedToActivity();

		Context context = getContext();

		LogUtil.pi(context.getClass().getName());

		// The billing helper needs an Activity, so any other host context fails fast here instead
		// of at click time.
		if (!(context instanceof Activity)) {
			LogUtil.pe("Not Activity");
			throw new RuntimeException("Not Activity");
		}

		uiHelper = new BillingPurchaseUiHelper((Activity) context, this);

		// Non-premium users start with it disabled; onSetupSuccess later enables it whatever the
		// premium state.
		if (!uiHelper.isPremium()) {
			setEnabled(false);
		}

		uiHelper.onCreate(null);
	}

	@Override
	protected void onAttachedToHierarchy(PreferenceManager preferenceManager) {
		LogUtil.pe(getContext().getClass().getName());
		super.onAttachedToHierarchy(preferenceManager);
	}

	@Override
	protected void onClick() {
		// uiHelper is only set in onAttachedToActivity, so a click before attachment throws.
		if (uiHelper == null) {
			LogUtil.pe("Not uiHelper");
			throw new RuntimeException("Not uiHelper");
		}

		uiHelper.upgradePremiumVersion();
	}

	@Override
	public void loadData() {

	}

	@Override
	public void saveData() {

	}


	@Override
	public void onPurchaseSuccess(Purchase purchase) {

	}

	@Override
	public boolean verifyDeveloperPayload(Purchase purchase) {
		return false;
	}

	@Override
	public void updateUi() {

	}

	@Override
	public void onPurchaseFail(IabResult result) {
		LogUtil.pe(result);
	}

	@Override
	public void onInventoryFail(IabResult iabResult) {

	}

	@Override
	public void onInventorySuccess(Inventory inventory) {

	}

	@Override
	public void onSetupSuccess() {
		setEnabled(true);
		ToastUtil.showLong(getContext(), LogUtil.getPositionString());
	}

	@Override
	public void onSetupFail(IabResult result) {
		// Shows the billing response code and its message on two lines.
		ToastUtil.showLong(getContext(), result.getResponse()+"\n"+result.getMessage());
	}
}
