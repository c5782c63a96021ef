package uz.dev.app.noti.kakao.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.preference.Preference;
import android.text.TextUtils;

import uz.dev.app.noti.kakao.App;
import uz.dev.app.noti.kakao.NLService;
import uz.dev.app.noti.kakao.R;
import uz.dev.lib.util.IntentUtil;
import uz.dev.lib.util.LogUtil;
import uz.dev.lib.util.NotificationUtil;

/**
 * Guards the notification-access checkbox. Returning false keeps the old checked state, and the
 * next resume syncs it with the real system setting.
 */
final class GeneralPreferenceFragment$5 implements Preference.OnPreferenceChangeListener {
    final Activity activity;

    GeneralPreferenceFragment$5(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        // Unboxing requires a Boolean; a null value would throw NullPointerException.
        boolean notificationAccess = (boolean) o;
        if (notificationAccess) {
            SharedPreferences preferences = App.getPref(activity);
            final ResolveInfo defaultHomeInfo = IntentUtil.getHomeResolveInfo(activity);
            final String predictHomePackageName;
            final String homeName;
            if (defaultHomeInfo == null) {
                predictHomePackageName = null;
                homeName = null;
            } else {
                ActivityInfo activityInfo = defaultHomeInfo.activityInfo;
                predictHomePackageName = activityInfo.packageName;
                homeName = String.valueOf(activityInfo.loadLabel(activity.getPackageManager()));
            }
            if (!TextUtils.equals(preferences.getString("PREF_KEY_LAUNCHER_PACKAGE_NAME", null), predictHomePackageName)) {
            }
            // Always overwrites the stored launcher package, even with null when no default home
            // resolves.
            preferences.edit().putString("PREF_KEY_LAUNCHER_PACKAGE_NAME", predictHomePackageName).apply();

            // Only launcher packages starting with "com.lge." or "com.pantech." pass. Any other or
            // unknown launcher gets the notice, and the box stays unchecked.
            if (predictHomePackageName == null ||
                    !(predictHomePackageName.startsWith("com.lge.") || predictHomePackageName.startsWith("com.pantech."))) {
                LogUtil.w("May NOT UNSUPPORTED HOME : " + predictHomePackageName);
                String msg = activity.getString(R.string.msg_not_supported_home, homeName == null ? "current home launcher" : homeName);
                new AlertDialog.Builder(activity).setTitle(R.string.notice)
                        .setMessage(msg)
                        .setPositiveButton(2131492880, new GeneralPreferenceFragment$5$2(this))
                        .setNeutralButton(R.string.open_notification_setting, new GeneralPreferenceFragment$5$1(this))
                        .setNegativeButton(2131492883, null)
                        .show();
                return false;
            }

            return GeneralPreferenceFragment.ensureNotificationAccess(activity);

        } else if (!NLService.isNotificationAccessEnabled()) {
            return true;
        } else {
            // Access is still on: it can only be revoked in system settings, so the box stays
            // checked until then.
            NotificationUtil.openNotificationAccessSettings(activity);
            return false;
        }
    }
}
