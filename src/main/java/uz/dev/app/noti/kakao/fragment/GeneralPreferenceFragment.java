/*
 * Builds the general settings screen: a notification-access checkbox, a shortcut to the system
 * notification-access settings, a clear-badge action, a show-badge toggle and a how-to-clear
 * choice. sOnCreate inflates pref_general and attaches listeners that each keep the host Activity,
 * so it needs an attached fragment. sOnResume resyncs the checkbox with NLService, because several
 * listeners reject a change and send the user to system settings instead. The checkbox listener
 * also records the default launcher. When that launcher's package lacks one of two accepted
 * prefixes, it shows a warning dialog that offers a test badge or the access settings.
 */
package uz.dev.app.noti.kakao.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import uz.dev.app.noti.kakao.App;
import uz.dev.app.noti.kakao.BackgroundService;
import uz.dev.app.noti.kakao.Constants;
import uz.dev.app.noti.kakao.KakaoBadgeUtil;
import uz.dev.app.noti.kakao.NLService;
import uz.dev.app.noti.kakao.R;
import uz.dev.lib.pref.BasePreferenceFragment;
import uz.dev.lib.util.IntentUtil;
import uz.dev.lib.util.LogUtil;
import uz.dev.lib.util.NotificationUtil;
import uz.dev.lib.util.ToastUtil;

/**
 * General Preference Fragment.
 */
public class GeneralPreferenceFragment extends BasePreferenceFragment {

    /**
     * Casts without checking, so the key must name a CheckBoxPreference in pref_general.
     */
    private static CheckBoxPreference getNotificationAccessPreference(PreferenceFragment fragment) {
        return (CheckBoxPreference) fragment.findPreference(fragment.getString(R.string.key_pref_notification_access));
    }

    public static void sOnCreate(PreferenceFragment fragment, Bundle savedInstanceState) {
        final Activity activity = fragment.getActivity();
        fragment.addPreferencesFromResource(R.xml.pref_general);

        // A false return from this listener leaves the checkbox as it was; sOnResume later sets it
        // from the real access state.
        getNotificationAccessPreference(fragment).setOnPreferenceChangeListener(createLauncherChangeListener(fragment));

        Preference notificationsPreference = fragment.findPreference(fragment.getString(R.string.key_pref_notifications));
        notificationsPreference.setOnPreferenceClickListener(new NotificationsClickListener(activity));

        Preference clearBadgePreference = fragment.findPreference(fragment.getString(R.string.key_pref_clear_badge));
        clearBadgePreference.setOnPreferenceClickListener(new ClearBadgeClickListener(activity));

        Preference showBadgePreference = fragment.findPreference(fragment.getString(R.string.key_pref_show_badge));
        showBadgePreference.setOnPreferenceChangeListener(new ShowBadgeChangeListener(activity));

        Preference howToClearPreference = fragment.findPreference(activity.getString(R.string.key_pref_how_to_clear));
        // Fills the summary from the stored value before any change; later changes go through the
        // SummaryBinder base listener.
        updateSummary(howToClearPreference);
        howToClearPreference.setOnPreferenceChangeListener(new HowToClearChangeListener());
    }

    public static void sOnResume(PreferenceFragment fragment) {
        // Runs on every resume, so coming back from system settings shows whether access was
        // actually granted or revoked.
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
     * Returns the current access state, and when access is off it opens the system
     * notification-access settings so the user can grant it. The caller then gets false, and the
     * new state is picked up on the next resume.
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
        return new LauncherChangeListener(activity);
    }

    static final class NotificationsClickListener implements Preference.OnPreferenceClickListener {
        final Activity activity;

        NotificationsClickListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            NotificationUtil.openNotificationAccessSettings(activity);
            return true;
        }
    }

    static final class ClearBadgeClickListener implements Preference.OnPreferenceClickListener {
        final Activity activity;

        ClearBadgeClickListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            KakaoBadgeUtil.clearNumber(activity);
            return true;
        }
    }

    /**
     * Keeps NLService and the background service in line with the toggle and always accepts the
     * new value; a value that is not a Boolean changes nothing.
     */
    static final class ShowBadgeChangeListener implements Preference.OnPreferenceChangeListener {
        final Activity activity;

        ShowBadgeChangeListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            if (newValue instanceof Boolean) {
                Boolean isShow = (Boolean) newValue;
                NLService.setShowBadge(isShow);
                if (isShow) {
                    BackgroundService.setBlocked(activity, false);
                    BackgroundService.start(activity);
                } else {
                    BackgroundService.setBlocked(activity, true);
                    BackgroundService.block(activity);
                    // Turning the badge off also clears the current count, so no stale number
                    // stays on the icon.
                    KakaoBadgeUtil.clearNumber(activity);
                }
            }
            return true;
        }
    }

    static final class HowToClearChangeListener extends BasePreferenceFragment.SummaryBinder {

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // Stores the string form of the value, e.g. Boolean true becomes "true" and null
            // becomes "null", then lets SummaryBinder handle the change and decide whether it is
            // accepted.
            BackgroundService.setHowToClear(String.valueOf(newValue));
            return super.onPreferenceChange(preference, newValue);
        }
    }

    /**
     * Handles the notification-access checkbox. Both directions can reject the change and send the
     * user to system settings, leaving sOnResume to show the real state.
     */
    static final class LauncherChangeListener implements Preference.OnPreferenceChangeListener {
        final Activity activity;

        LauncherChangeListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            boolean notificationAccess = (boolean) newValue;
            if (notificationAccess) {
                SharedPreferences preferences = App.getPref(activity);
                final ResolveInfo defaultHomeInfo = IntentUtil.getHomeResolveInfo(activity);
                final String predictHomePackageName;
                final String homeName;
                // With no resolvable default home, both names stay null and the dialog falls back
                // to the generic launcher text.
                if (defaultHomeInfo == null) {
                    predictHomePackageName = null;
                    homeName = null;
                } else {
                    ActivityInfo activityInfo = defaultHomeInfo.activityInfo;
                    predictHomePackageName = activityInfo.packageName;
                    homeName = String.valueOf(activityInfo.loadLabel(activity.getPackageManager()));
                }
                // The detected package is saved even when it is null or unsupported, before the
                // support check decides the outcome.
                preferences.edit().putString(Constants.PREF_KEY_LAUNCHER_PACKAGE_NAME, predictHomePackageName).apply();

                // Only packages under the two listed prefixes pass. A null package or any other
                // name shows the notice dialog, and the checkbox stays unchecked.
                if (predictHomePackageName == null ||
                        !(predictHomePackageName.startsWith("com.lge.") || predictHomePackageName.startsWith("com.pantech."))) {
                    LogUtil.w("May NOT UNSUPPORTED HOME : " + predictHomePackageName);
                    String msg = activity.getString(R.string.msg_not_supported_home, homeName == null ? "current home launcher" : homeName);
                    new AlertDialog.Builder(activity).setTitle(R.string.notice)
                            .setMessage(msg)
                            .setPositiveButton(R.string.test_badge, new TestBadgeClickListener(this))
                            .setNeutralButton(R.string.open_notification_setting, new OpenNotificationSettingClickListener(this))
                            .setNegativeButton(R.string.close, null)
                            .show();
                    // Rejects the check; the dialog buttons let the user test the badge or open
                    // the access settings.
                    return false;
                }

                // Supported launcher: the check is accepted only if access is already on,
                // otherwise settings open and the box stays unchecked.
                return GeneralPreferenceFragment.ensureNotificationAccess(activity);

            } else if (!NLService.isNotificationAccessEnabled()) {
                // Unchecking while access is already off matches the real state, so the change is
                // accepted.
                return true;
            } else {
                // Access is still on, so the box can't be cleared here; the user is sent to revoke
                // it in settings.
                NotificationUtil.openNotificationAccessSettings(activity);
                return false;
            }
        }
    }

    /**
     * Dialog neutral button: opens the access settings through the parent listener's activity when
     * access is off; the result is ignored.
     */
    static class OpenNotificationSettingClickListener implements DialogInterface.OnClickListener {
        final LauncherChangeListener parent;

        OpenNotificationSettingClickListener(LauncherChangeListener parent) {
            this.parent = parent;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            GeneralPreferenceFragment.ensureNotificationAccess(parent.activity);
        }
    }

    /**
     * Dialog positive button: puts a sample count on the badge, explains the result in a toast and
     * goes to the home screen so the user can see whether the launcher shows it.
     */
    static class TestBadgeClickListener implements DialogInterface.OnClickListener {
        final LauncherChangeListener parent;

        TestBadgeClickListener(LauncherChangeListener parent) {
            this.parent = parent;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            KakaoBadgeUtil.setNumber(parent.activity, 999);
            ToastUtil.showLong(parent.activity, R.string.msg_test_badge_result);
            parent.activity.startActivity(IntentUtil.goToHomeScreen());
        }
    }
}
