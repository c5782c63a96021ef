/*
 * Stores the last badge count for the watched package in AppPref and pushes it to the launcher
 * through BadgeUtil.setBadge. Clearing writes zero and, by default, shows a toast.
 */
package uz.dev.app.noti.kakao;

import android.content.Context;

import uz.dev.lib.util.BadgeUtil;
import uz.dev.lib.util.ToastUtil;

public class KakaoBadgeUtil extends BadgeUtil {

	public static  void clearNumber(Context context) {
		clearNumber(context, true);
	}

	public static  void clearNumber(Context context, boolean showToast) {
		setNumber(context, 0);

		if (showToast) {
			ToastUtil.show(context, R.string.noti_clear_badge);
		}
	}

	public static void setNumber(Context context, int number) {
		App.getPref(context).edit().putInt(Constants.PREF_KEY_LATEST_KAKAO_BADGE_NUMBER, number).apply();
		setBadge(context, Constants.KAKAO_TALK_PACKAGE_NAME, number);
	}

	public static  int getNumber(Context context) {
		// -1 means no count was ever stored; callers treat it as nonzero (so a clear still runs)
		// and as below 1.
		return App.getPref(context).getInt(Constants.PREF_KEY_LATEST_KAKAO_BADGE_NUMBER, -1);
	}

}
