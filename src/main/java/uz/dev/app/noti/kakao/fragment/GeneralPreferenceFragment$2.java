package uz.dev.app.noti.kakao.fragment;

import android.app.Activity;
import android.preference.Preference;

import uz.dev.app.noti.kakao.KakaoBadgeUtil;

/**
 * Clears the badge number on click; returning true marks the click as handled.
 */
final class GeneralPreferenceFragment$2 implements Preference.OnPreferenceClickListener {
    final Activity activity;

    GeneralPreferenceFragment$2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        KakaoBadgeUtil.clearNumber(activity);
        return true;
    }
}
