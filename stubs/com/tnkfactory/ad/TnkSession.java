// Stand-in for Tnk's TnkSession, which no registry serves: no offer service here, so there are no points and no offers.
package com.tnkfactory.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TnkSession {
    public static void enableLogging(boolean enable) {
    }

    public static void applicationStarted(Context context) {
    }

    public static void setUserName(Context context, String userName) {
    }

    /**
     * Always reports 0 points via the main thread, ignoring showProgress, unlike Tnk's SDK, which
     * fetches points from its server.
     */
    public static void queryPoint(final Context context, boolean showProgress, final ServiceCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onReturn(context, Integer.valueOf(0));
            }
        });
    }

    public static void showAdList(Activity activity) {
        showAdList(activity, null);
    }

    public static void showAdList(Activity activity, String title) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage("No offers available.")
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static void actionCompleted(Context context, String actionName) {
    }
}
