/*
 * Receiver that passes each broadcast sent when external power is connected to the callback.
 */
package uz.dev.lib.receiver;

import android.content.Intent;

public class PowerConnectedReceiver extends AbsBroadcastReceiver {

    public PowerConnectedReceiver(ActionReceiver actionReceiver) {
        super(actionReceiver, Intent.ACTION_POWER_CONNECTED);
    }

}
