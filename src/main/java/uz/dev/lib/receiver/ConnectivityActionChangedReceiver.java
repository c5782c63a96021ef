/*
 * Receiver that passes each network connectivity change broadcast unchanged to the given callback.
 */
package uz.dev.lib.receiver;

import android.net.ConnectivityManager;

public class ConnectivityActionChangedReceiver extends AbsBroadcastReceiver {

    public ConnectivityActionChangedReceiver(ActionReceiver actionReceiver) {
        super(actionReceiver, ConnectivityManager.CONNECTIVITY_ACTION);
    }

}
