/*
 * Receiver for Bluetooth scan-mode broadcasts that reads the new and previous scan modes and hands
 * them to a typed listener.
 */
package uz.dev.lib.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

public class BluetoothScanModeChangedReceiver extends AbsBroadcastReceiver {

    public interface OnBluetoothScanModeChangedListener {
        void onBluetoothScanModeChanged(Context context, Intent intent, int scanMode, int preScanMode);
    }

    public BluetoothScanModeChangedReceiver(final OnBluetoothScanModeChangedListener listener) {
        super(new ActionReceiver() {
            @Override
            public void onActionReceive(Context context, Intent intent, String action) {
                // Either mode reaches the listener as Integer.MIN_VALUE when its extra is missing.
                final int preState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_SCAN_MODE, Integer.MIN_VALUE);
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_SCAN_MODE, Integer.MIN_VALUE);
                // The current mode is passed before the previous one, which is the reverse of the
                // reads above and matches the listener's signature.
                listener.onBluetoothScanModeChanged(context, intent, state, preState);
            }
        }, BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
    }

}
