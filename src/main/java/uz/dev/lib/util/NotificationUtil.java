/*
 * Helpers for notification work. One opens the notification-access settings screen, falling back
 * to broader settings screens. Another fetches the system NotificationManager, and a third starts
 * a Notification.Builder with a small icon and a tap intent.
 */
package uz.dev.lib.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Util for Notifications
 */
@SuppressWarnings("WeakerAccess")
public class NotificationUtil {
    public static final String ACTION_NOTIFICATION_LISTENER_SETTINGS = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";

    /**
     * 유저가 기기 설정에서 해당 Application에 "알림 사용 권한" 허가 하도록 유도하는 Method
     */
    public static void openNotificationAccessSettings(Activity activity) {
        // The action is given as a literal string; if no activity resolves it, startActivity
        // throws and the security settings screen is tried next.
        Intent intent = new Intent(ACTION_NOTIFICATION_LISTENER_SETTINGS);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

            Intent intent2 = new Intent(Settings.ACTION_SECURITY_SETTINGS);
            try {
                activity.startActivity(intent2);
            } catch (Exception e2) {
                e2.printStackTrace();
                // Last resort is the general settings screen; an exception thrown here is not
                // caught and reaches the caller.
                activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        }
    }

    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * @param smallIcon A resID of the small icon present in the drawable resources
     */
    public static Notification.Builder createBuilder(Context context, int smallIcon, PendingIntent intent) {
        // Uses the builder constructor that takes no channel id.
        return new Notification.Builder(context)
                .setSmallIcon(smallIcon)
                .setContentIntent(intent);
    }
}
