package uz.dev.app.noti.kakao.fragment;

import android.app.Activity;
import android.preference.Preference;

import uz.dev.lib.util.NotificationUtil;

/**
 * Opens the system notification-access screen on click; returning true marks the click as handled.
 */
final class GeneralPreferenceFragment$1 implements Preference.OnPreferenceClickListener {
    final Activity activity;

    GeneralPreferenceFragment$1(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        NotificationUtil.openNotificationAccessSettings(activity);
        return true;
    }
}
