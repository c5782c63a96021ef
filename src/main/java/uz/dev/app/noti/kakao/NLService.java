/*
 * Listens for posted notifications. For those from the watched package, it saves each one through
 * DatabaseHelper and, while the show-badge setting is on, updates the stored badge count. Its bind
 * and unbind calls drive a static access flag that SettingsActivity reads, and mirror it into a
 * default preference. Binding also starts BackgroundService and shows a toast. The show-badge
 * setting is reloaded from the default preferences at each lifecycle entry, and setShowBadge lets
 * other code change it directly.
 */
package uz.dev.app.noti.kakao;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import uz.dev.app.noti.kakao.dao.DatabaseHelper;
import uz.dev.lib.util.ToastUtil;

public class NLService extends NotificationListenerService {
	/**
	 * Static so other components can read it without the service; it starts false and only
	 * reflects the last lifecycle call made in this process.
	 */
	private static boolean notificationAccessEnabled = false;
	private static boolean showBadge = true;

	public static boolean isNotificationAccessEnabled() {
		return NLService.notificationAccessEnabled;
	}

	public static void setNotificationAccessEnabled(boolean notificationAccessEnabled) {
		NLService.notificationAccessEnabled = notificationAccessEnabled;
	}

	public static void setShowBadge(boolean showBadge) {
		NLService.showBadge = showBadge;
	}

	private void loadShowBadgeSetting() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		setShowBadge(prefs.getBoolean(getString(R.string.pkey_show_badge), true));
	}

	private DatabaseHelper getDatabaseHelper() {
		return DatabaseHelper.getHelper(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		loadShowBadgeSetting();
		setNotificationAccessEnabled(true);
	}

	@Override
	public IBinder onBind(Intent intent) {
		BackgroundService.start(this);

		loadShowBadgeSetting();
		setNotificationAccessEnabled(true);

		ToastUtil.show(this, "[" + getString(R.string.app_name) + "]\n" + getString(R.string.noti_please_set_access));

		PreferenceManager.getDefaultSharedPreferences(this)
				.edit().putBoolean(getString(R.string.pkey_notification_access_enabled), true).apply();

		return super.onBind(intent);
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);

		loadShowBadgeSetting();
		setNotificationAccessEnabled(true);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		loadShowBadgeSetting();
		setNotificationAccessEnabled(true);

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		setNotificationAccessEnabled(false);

		PreferenceManager.getDefaultSharedPreferences(this)
				.edit().putBoolean(getString(R.string.pkey_notification_access_enabled), false).apply();

		return super.onUnbind(intent);
	}

	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {
		handleNotification(sbn);
	}

	@Override
	public void onNotificationRemoved(StatusBarNotification sbn) {
	}

	private void handleNotification(StatusBarNotification notification) {
		if (Constants.KAKAO_TALK_PACKAGE_NAME.equals(notification.getPackageName())) {
			getDatabaseHelper().saveMessage(notification);

			if (showBadge) {
				// A positive number field is stored as is. Otherwise the badge is kept at least 1:
				// a stored -1 or 0 becomes 1, while a stored 5 stays 5.
				int number = notification.getNotification().number;

				if (number > 0) {
					KakaoBadgeUtil.setNumber(this, number);
				} else {
					if (KakaoBadgeUtil.getNumber(this) < 1) {
						KakaoBadgeUtil.setNumber(this, 1);
					}
				}
			}
		}
	}
}
