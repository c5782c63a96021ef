/*
 * Fetches the advertising ID and the limit-ad-tracking flag off the calling thread. It hands the
 * result, or the failure, to the stored listener. Each run makes one blocking lookup with the
 * stored context and then calls the listener's onReturn on this worker thread.
 */
package uz.dev.lib.util;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

final class AdvertisingIdThread extends Thread {
    final Context context;
    final SecureUtil.AdvertisingIdListener listener;


    AdvertisingIdThread(Context context, SecureUtil.AdvertisingIdListener listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        super.run();

        String idString = null;
        Exception e = null;
        // Starts as limited, so a failed lookup reports tracking as limited, with a null ID and
        // the caught exception.
        boolean isLimit = true;

        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this.context);
            idString = adInfo.getId();
            isLimit = adInfo.isLimitAdTrackingEnabled();

        } catch (IOException | IllegalStateException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException specialE) {
            e = specialE;
        }

        this.listener.onReturn(idString, isLimit, e);
    }
}
