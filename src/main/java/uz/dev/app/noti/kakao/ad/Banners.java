/*
 * Supplies the banner ad settings that BannerContainerInterface asks for: one AdMob unit id, a
 * client id and a test client id. It registers no test devices, and test mode is fixed off.
 */
package uz.dev.app.noti.kakao.ad;

import java.util.List;

import uz.dev.lib.ad.BannerContainerInterface;

/**
 * Ad ids of the app's banners; placeholders until real ids are filled in.
 */
public class Banners implements BannerContainerInterface {

	public static final String ADMOB_AD_UNIT_ID = "YOUR_ADMOB_AD_UNIT_ID";
	public static final String TAD_CLIENT_ID = "YOUR_TAD_CLIENT_ID";
	public static final String TAD_TEST_CLIENT_ID = "YOUR_TAD_TEST_CLIENT_ID";

	@Override
	public String getAdMobAdUnitId() {
		return ADMOB_AD_UNIT_ID;
	}

	@Override
	public List<String> getTestDeviceIds() {
		// No test devices are registered, and callers get null rather than an empty list.
		return null;
	}

	@Override
	public String getTAdClientId() {
		return TAD_CLIENT_ID;
	}

	@Override
	public String getTAdTestClientId() {
		return TAD_TEST_CLIENT_ID;
	}

	@Override
	public boolean isTestMode() {
		return false;
	}
}
