// Stand-in for Crashlytics, which no registry serves: crash reporting is off, so start does nothing.
package com.crashlytics.android;

import android.content.Context;

public class Crashlytics {
    public static void start(Context context) {
    }
}
