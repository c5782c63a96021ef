/*
 * Receiver that passes each broadcast sent when external power is disconnected to the callback.
 */
package uz.dev.lib.receiver;

import android.content.Intent;

public class PowerDisconnectedReceiver extends AbsBroadcastReceiver {

    public PowerDisconnectedReceiver(ActionReceiver actionReceiver) {
        super(actionReceiver, Intent.ACTION_POWER_DISCONNECTED);
    }

}
