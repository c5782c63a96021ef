package uz.dev.lib.receiver;

public class AnyDataStateChangedReceiver extends AbsBroadcastReceiver {

    public AnyDataStateChangedReceiver(ActionReceiver actionReceiver) {
        // Registers for the data-state action, given here as a literal string.
        super(actionReceiver, "android.intent.action.ANY_DATA_STATE");
    }

}
