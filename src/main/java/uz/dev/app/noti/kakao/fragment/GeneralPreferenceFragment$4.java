package uz.dev.app.noti.kakao.fragment;

import android.preference.Preference;

import uz.dev.app.noti.kakao.BackgroundService;
import uz.dev.lib.pref.BasePreferenceFragment;

/**
 * Passes the new value to BackgroundService first, then lets the base binder update the summary
 * and decide acceptance.
 */
final class GeneralPreferenceFragment$4 extends BasePreferenceFragment.SummaryBinder {

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        BackgroundService.setHowToClear(String.valueOf(o));
        return super.onPreferenceChange(preference, o);
    }
}
