/*
 * Broadcast receiver that passes each intent unchanged to the SDK's TnkReceiver handling.
 */
package uz.dev.lib.ad.tnk;

import android.content.Context;
import android.content.Intent;

import com.tnkfactory.ad.TnkReceiver;

public class TnkInstallReferrerReceiver extends TnkReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

}
