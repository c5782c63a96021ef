package uz.dev.app.noti.kakao.fragment;

import android.content.DialogInterface;

/**
 * Neutral button: opens system settings only when notification access is still missing.
 */
class GeneralPreferenceFragment$5$1 implements DialogInterface.OnClickListener {
    final GeneralPreferenceFragment$5 parent;

    GeneralPreferenceFragment$5$1(GeneralPreferenceFragment$5 o) {
        parent = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GeneralPreferenceFragment.ensureNotificationAccess(parent.activity);
    }
}
