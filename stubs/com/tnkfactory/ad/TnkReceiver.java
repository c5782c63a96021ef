// Stand-in for Tnk's install referrer receiver, which no registry serves: there is no service to pass the referrer to.
package com.tnkfactory.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TnkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
