/*
 * Receiver for NFC adapter state broadcasts that reads the adapter state from the intent and hands
 * it to a typed listener.
 */
package uz.dev.lib.receiver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;

public class NfcAdapterStateChangedReceiver extends AbsBroadcastReceiver {

    public interface OnNfcStateChangedListener {

        void onNfcStateChanged(Context context, Intent intent, int state);

    }

    ///////////////////////////////////////////////////
    // Construct
    ///////////////////////////////////////////////////
    @SuppressLint("InlinedApi")
    public NfcAdapterStateChangedReceiver(final OnNfcStateChangedListener listener) {
        super(new ActionReceiver() {
            @Override
            public void onActionReceive(Context context, Intent intent, String action) {
                // A missing state extra is reported as STATE_OFF, so the listener cannot tell an
                // absent extra apart from an adapter that is off.
                final int state = intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_OFF);
                // The intent is passed along as well, so the listener can read any other extras it
                // needs.
                listener.onNfcStateChanged(context, intent, state);
            }
        }, NfcAdapter.ACTION_ADAPTER_STATE_CHANGED);
    }

}
