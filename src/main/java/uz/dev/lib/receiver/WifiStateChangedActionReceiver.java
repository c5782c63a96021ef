/*
 * Receiver for Wi-Fi enable-state broadcasts that reads the new and previous states and hands them
 * to a typed listener.
 */
package uz.dev.lib.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

public class WifiStateChangedActionReceiver extends AbsBroadcastReceiver {

    public interface OnWifiStateChangedListener {
        void onWifiStateChanged(Context context, Intent intent, int state, int preState);
    }

    public WifiStateChangedActionReceiver(final OnWifiStateChangedListener listener) {
        super(new ActionReceiver() {
            @Override
            public void onActionReceive(Context context, Intent intent, String action) {
                // WIFI_STATE_UNKNOWN is reported for either state when its extra is missing.
                final int preState = intent.getIntExtra(WifiManager.EXTRA_PREVIOUS_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                final int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                // The new state is passed before the previous one, matching the listener's
                // parameter order.
                listener.onWifiStateChanged(context, intent, state, preState);
            }
        }, WifiManager.WIFI_STATE_CHANGED_ACTION);
    }

}
