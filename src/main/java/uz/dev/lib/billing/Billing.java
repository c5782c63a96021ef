package uz.dev.lib.billing;

import uz.dev.lib.billing.util.IabResult;

/**
 * Callbacks the billing UI helpers invoke. The implementer receives them and does not call them.
 */
public interface Billing {

    /**
     * Loads saved data; called before billing setup starts
     */
    public void loadData();

    /**
     * Saves data; called after a successful consumption
     */
    public void saveData();

    //==============================================================================================

    public void updateUi();

    //==============================================================================================

    public void onSetupSuccess();

    /**
     * Called before the error alert. No inventory query follows.
     */
    public void onSetupFail(IabResult result);

}
