package uz.dev.app.noti.kakao.fragment;

import android.app.Activity;
import android.preference.Preference;

import uz.dev.app.noti.kakao.BackgroundService;
import uz.dev.app.noti.kakao.KakaoBadgeUtil;
import uz.dev.app.noti.kakao.NLService;

/**
 * A non-Boolean value changes nothing but is still accepted. The block flag is set or cleared
 * before the service is started or blocked.
 */
final class GeneralPreferenceFragment$3 implements Preference.OnPreferenceChangeListener {
    final Activity activity;

    GeneralPreferenceFragment$3(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        if ((o instanceof Boolean)) {
            Boolean isShow = (Boolean) o;
            NLService.setShowBadge(isShow);
            if (isShow) {
                BackgroundService.setBlocked(activity, false);
                BackgroundService.start(activity);
            } else {
                BackgroundService.setBlocked(activity, true);
                BackgroundService.block(activity);
                // The badge is cleared only after blocking, so the service cannot set it again.
                KakaoBadgeUtil.clearNumber(activity);
            }
        }
        return true;
    }
}
