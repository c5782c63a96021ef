/*
 * Receiver for ringer mode changes that reads the new mode from the intent and hands it to a typed
 * listener.
 */
package uz.dev.lib.receiver;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

public class RingerModeChangedReceiver extends AbsBroadcastReceiver {

    public interface OnRingerModeChangeListener {
        void onRingerModeChanged(Context context, Intent intent, int ringerMode);
    }

    public RingerModeChangedReceiver(final OnRingerModeChangeListener listener) {
        super(new ActionReceiver() {
            @Override
            public void onActionReceive(Context context, Intent intent, String action) {
                // -1 reaches the listener when the intent has no ringer mode extra. None of the
                // AudioManager ringer mode constants use that value.
                int mode = intent.getIntExtra(AudioManager.EXTRA_RINGER_MODE, -1);
                listener.onRingerModeChanged(context, intent, mode);
            }
        }, AudioManager.RINGER_MODE_CHANGED_ACTION);
    }

}
