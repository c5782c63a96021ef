/*
 * Receiver that passes each battery status broadcast unchanged to the given callback.
 */
package uz.dev.lib.receiver;

import android.content.Intent;

public class BatteryChangedReceiver extends AbsBroadcastReceiver {

    public BatteryChangedReceiver(ActionReceiver actionReceiver) {
        super(actionReceiver, Intent.ACTION_BATTERY_CHANGED);
    }

}
