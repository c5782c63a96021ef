package uz.dev.app.noti.kakao.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import uz.dev.app.noti.kakao.NLService;
import uz.dev.app.noti.kakao.R;
import uz.dev.lib.pref.BasePreferenceFragment;
import uz.dev.lib.util.NotificationUtil;

/**
 * General Preference Fragment.
 */
public class GeneralPreferenceFragment extends BasePreferenceFragment {

    /**
     * The cast requires this key to be a checkbox preference in the XML; any other type throws
     * ClassCastException.
     */
    private static CheckBoxPreference getNotificationAccessPreference(PreferenceFragment fragment) {
        return (CheckBoxPreference) fragment.findPreference(fragment.getString(R.string.key_pref_notification_access));
    }

    /**
     * Static so MainFragment can build the same screen onto itself. No findPreference result is
     * checked for null, so every key used below must exist in pref_general.
     */
    public static void sOnCreate(PreferenceFragment fragment, Bundle savedInstanceState) {
        final Activity activity = fragment.getActivity();
        fragment.addPreferencesFromResource(R.xml.pref_general);

        getNotificationAccessPreference(fragment).setOnPreferenceChangeListener(createLauncherChangeListener(fragment));

        Preference notificationsPreference = fragment.findPreference(fragment.getString(R.string.key_pref_notifications));
        notificationsPreference.setOnPreferenceClickListener(new GeneralPreferenceFragment$1(activity));

        Preference clearBadgePreference = fragment.findPreference(fragment.getString(R.string.key_pref_clear_badge));
        clearBadgePreference.setOnPreferenceClickListener(new GeneralPreferenceFragment$2(activity));

        Preference showBadgePreference = fragment.findPreference(fragment.getString(R.string.key_pref_show_badge));
        showBadgePreference.setOnPreferenceChangeListener(new GeneralPreferenceFragment$3(activity));

        Preference howToClearPreference = fragment.findPreference(activity.getString(R.string.key_pref_how_to_clear));
        // Sets the summary from the stored value before the listener is attached, because the
        // listener only runs on later changes.
        updateSummary(howToClearPreference);
        howToClearPreference.setOnPreferenceChangeListener(new GeneralPreferenceFragment$4());
    }

    /**
     * Re-read on every resume because access can be granted or revoked in system settings while
     * this screen is away.
     */
    public static void sOnResume(PreferenceFragment fragment) {
        boolean notificationAccess = NLService.isNotificationAccessEnabled();
        getNotificationAccessPreference(fragment).setChecked(notificationAccess);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sOnCreate(this, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        sOnResume(this);
    }

    /**
     * Returns whether access is granted. If it is not, opens the system screen and returns false,
     * so a change listener returning this leaves the box unchecked.
     */
    static boolean ensureNotificationAccess(Activity activity) {
        boolean access = NLService.isNotificationAccessEnabled();
        if (!access) {
            NotificationUtil.openNotificationAccessSettings(activity);
        }
        return access;
    }

    private static Preference.OnPreferenceChangeListener createLauncherChangeListener(PreferenceFragment fragment) {
        final Activity activity = fragment.getActivity();
        return new GeneralPreferenceFragment$5(activity);
    }
}
