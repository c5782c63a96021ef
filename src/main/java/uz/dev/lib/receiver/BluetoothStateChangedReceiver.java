/*
 * Receiver for Bluetooth adapter on/off state broadcasts that reads the new and previous states
 * and hands them to a typed listener.
 */
package uz.dev.lib.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

public class BluetoothStateChangedReceiver extends AbsBroadcastReceiver {

    public interface OnBluetoothStateChangedListener {
        void onBluetoothStateChanged(Context context, Intent intent, int state, int preState);
    }

    public BluetoothStateChangedReceiver(final OnBluetoothStateChangedListener listener) {
        super(new ActionReceiver() {
            @Override
            public void onActionReceive(Context context, Intent intent, String action) {
                // Integer.MIN_VALUE is reported for either state when its extra is missing.
                final int preState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, Integer.MIN_VALUE);
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Integer.MIN_VALUE);
                // The new state is passed before the previous one, matching the listener's
                // parameter order.
                listener.onBluetoothStateChanged(context, intent, state, preState);
            }
        }, BluetoothAdapter.ACTION_STATE_CHANGED);
    }

}
