// Stand-in for Play services' PlusClient, which no registry serves: there are no Play services here, so every connect fails with SERVICE_MISSING.
package com.google.android.gms.plus;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient.ConnectionCallbacks;
import com.google.android.gms.common.GooglePlayServicesClient.OnConnectionFailedListener;

public class PlusClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable fail;

    PlusClient(final OnConnectionFailedListener failedListener) {
        fail = new Runnable() {
            @Override
            public void run() {
                failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
            }
        };
    }

    public void connect() {
        handler.removeCallbacks(fail);
        handler.post(fail);
    }

    // A failure not yet reported is dropped, as no attempt is under way any more.
    public void disconnect() {
        handler.removeCallbacks(fail);
    }

    public boolean isConnected() {
        return false;
    }

    public String getAccountName() {
        return null;
    }

    public static class Builder {
        private final OnConnectionFailedListener failedListener;

        public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
            this.failedListener = failedListener;
        }

        public PlusClient build() {
            return new PlusClient(failedListener);
        }
    }
}
