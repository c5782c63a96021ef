/*
 * Receiver for Bluetooth connection-state broadcasts. It reads the previous state, the new state
 * and the device from the intent and hands them to a typed listener.
 */
package uz.dev.lib.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;

public class BluetoothConnectionStateChangedReceiver extends AbsBroadcastReceiver {

    public interface OnBluetoothConnectionStateChangedListener {
        void onBluetoothConnectionStateChanged(Context context, Intent intent, int previousState, int state, BluetoothDevice bluetoothDevice);
    }

    public BluetoothConnectionStateChangedReceiver(final OnBluetoothConnectionStateChangedListener listener) {
        super(new ActionReceiver() {
            @Override
            public void onActionReceive(Context context, Intent intent, String action) {
                // Integer.MIN_VALUE reaches the listener for any state whose extra is absent from
                // the intent.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, Integer.MIN_VALUE);
                final int prevState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_CONNECTION_STATE, Integer.MIN_VALUE);
                // The device is null when the intent carries no device extra.
                final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Arguments follow the listener's order: previous state first, then the new state.
                listener.onBluetoothConnectionStateChanged(context, intent, prevState, state, device);
            }
        }, BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
    }

}
