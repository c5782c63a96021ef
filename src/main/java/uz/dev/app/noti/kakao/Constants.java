/*
 * Holds the AppPref key names used across the app, the package name whose tasks and notifications
 * are watched, and a public key string.
 */
package uz.dev.app.noti.kakao;

public class Constants {

	public static final String KAKAO_TALK_PACKAGE_NAME = "com.kakao.talk";
	public static final String PREF_KEY_IS_FIRST = "PREF_KEY_IS_FIRST";
	public static final String PREF_KEY_LAUNCHER_PACKAGE_NAME = "PREF_KEY_LAUNCHER_PACKAGE_NAME";
	public static final String PREF_KEY_BLOCK_BACKGROUND_SERVICE = "PREF_KEY_BLOCK_BACKGROUND_SERVICE";
	public static final String PREF_KEY_LATEST_KAKAO_BADGE_NUMBER = "PREF_KEY_LATEST_KAKAO_BADGE_NUMBER";

	public static final String BASE_64_ENCODED_PUBLIC_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

}
