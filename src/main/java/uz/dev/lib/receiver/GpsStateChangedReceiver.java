/*
 * Receiver for changes to the device's location settings.
 */
package uz.dev.lib.receiver;

import android.annotation.TargetApi;
import android.location.LocationManager;
import android.os.Build;

public class GpsStateChangedReceiver extends AbsBroadcastReceiver {

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public GpsStateChangedReceiver(ActionReceiver actionReceiver) {
        // Before KitKat it registers for provider changes, and from KitKat on for location mode
        // changes, so exactly one action is registered.
        super(actionReceiver, Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ?
                LocationManager.PROVIDERS_CHANGED_ACTION : LocationManager.MODE_CHANGED_ACTION);
    }

}
