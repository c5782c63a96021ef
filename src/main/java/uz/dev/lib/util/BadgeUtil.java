/*
 * Broadcasts a badge count for a package, with its package name and launcher activity class as
 * extras, so that launchers listening for BADGE_COUNT_UPDATE can match the icon.
 */
package uz.dev.lib.util;

import android.content.Context;
import android.content.Intent;

/**
 * Sends the badge count broadcast that launchers read for an app's icon.
 */
public class BadgeUtil {

    public static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    public static void setBadge(Context context, String packageName, int count) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", packageName);
        // A package without a launch intent gets a null class name, and the broadcast is still
        // sent.
        intent.putExtra("badge_count_class_name", launchIntent == null ? null : launchIntent.getComponent().getClassName());
        context.sendBroadcast(intent);
    }
}
