package uz.dev.lib.receiver;

import uz.dev.lib.util.MobileDataManager;

public class AnyDataStateChangedReceiver extends AbsBroadcastReceiver {

    public AnyDataStateChangedReceiver(ActionReceiver actionReceiver) {
        // Registers for the data-state action, which the SDK does not name publicly.
        super(actionReceiver, MobileDataManager.ACTION_ANY_DATA_CONNECTION_STATE_CHANGED);
    }

}
