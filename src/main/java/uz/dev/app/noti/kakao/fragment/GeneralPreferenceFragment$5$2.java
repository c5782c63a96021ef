package uz.dev.app.noti.kakao.fragment;

import android.content.DialogInterface;

import uz.dev.app.noti.kakao.KakaoBadgeUtil;
import uz.dev.app.noti.kakao.R;
import uz.dev.lib.util.IntentUtil;
import uz.dev.lib.util.ToastUtil;

/**
 * Positive button: sets a test badge of 999, then goes to the home screen so the user can see
 * whether the launcher shows it.
 */
class GeneralPreferenceFragment$5$2 implements DialogInterface.OnClickListener {
    final GeneralPreferenceFragment$5 parent;

    GeneralPreferenceFragment$5$2(GeneralPreferenceFragment$5 o) {
        parent = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        KakaoBadgeUtil.setNumber(parent.activity, 999);
        ToastUtil.showLong(parent.activity, R.string.msg_test_badge_result);
        parent.activity.startActivity(IntentUtil.goToHomeScreen());
    }
}
