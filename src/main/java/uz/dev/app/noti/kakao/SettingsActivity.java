/*
 * Main screen: a three-page ViewPager (main, messages, info) with a recolored title strip and an
 * ad banner. Creating it also starts BackgroundService and Crashlytics. On the first launch, it
 * opens the system notification-access settings if NLService has not set its flag. onCreate adds
 * the bannerContainer built in createUiHelper, so that method must have run before it.
 */
package uz.dev.app.noti.kakao;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import uz.dev.app.noti.kakao.ad.Banners;
import uz.dev.app.noti.kakao.fragment.InfoFragment;
import uz.dev.app.noti.kakao.fragment.MainFragment;
import uz.dev.app.noti.kakao.fragment.MessageFragment;
import uz.dev.lib.ad.BannerContainer;
import uz.dev.lib.base.BaseActivity;
import uz.dev.lib.uihelper.ActivityUiHelper;
import uz.dev.lib.uihelper.base.BaseActivityUiHelper;
import uz.dev.lib.util.NotificationUtil;

/**
 * Main Activity
 *
 */
public class SettingsActivity extends BaseActivity {

	private BannerContainer bannerContainer;
	private ViewPager viewPager;

	@Override
	protected ActivityUiHelper createUiHelper() {
		// Kept in a field so onCreate can put the same container into the banner frame.
		bannerContainer = new BannerContainer(this, new Banners());

		return new BaseActivityUiHelper(this, bannerContainer);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_settings);

		BackgroundService.start(this);

		Crashlytics.start(this);

		// Set up the ViewPager with the sections adapter.
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(new SectionsPagerAdapter(getFragmentManager()));

		Resources resources = getResources();
		// The strip is looked up inside the pager, so the layout must nest it there or the loop
		// below gets null.
		PagerTitleStrip strip = (PagerTitleStrip) viewPager.findViewById(R.id.pager_title_strip);

		// support-v4 r7's strip has no setTextColor: its three title views are its children.
		for (int i = 0; i < strip.getChildCount(); i++) {
			((TextView) strip.getChildAt(i)).setTextColor(resources.getColor(R.color.white));
		}
		strip.setBackgroundColor(resources.getColor(R.color.razz_berry));

		FrameLayout frameLayoutBanner = (FrameLayout) findViewById(R.id.frameLayoutBanner);
		frameLayoutBanner.addView(bannerContainer);

		SharedPreferences pref = App.getPref(this);
		// Defaults to true so this runs once. The flag is cleared whether or not settings were
		// opened, so later launches never prompt again even if access is still off.
		if (pref.getBoolean(Constants.PREF_KEY_IS_FIRST, true)) {
			// This static flag is only true if the listener was created or bound in this process,
			// so a fresh process reads false.
			if (!NLService.isNotificationAccessEnabled()) {
				NotificationUtil.openNotificationAccessSettings(this);
			}

			pref.edit().putBoolean(Constants.PREF_KEY_IS_FIRST, false).apply();
		}
	}

	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// getItem is called to instantiate the fragment for the given page.
			Fragment fragment;

			// Position 0 gives MainFragment, 1 MessageFragment and 2 InfoFragment; any other value
			// also gives MainFragment, the same order as getPageTitle.
			switch (position) {
				case 1: {
					fragment = new MessageFragment();
					break;
				}
				case 2: {
					fragment = new InfoFragment();
					break;
				}
				default: {
					fragment = new MainFragment();
				}
			}

			return fragment;
		}

		/**
		 * This must match the cases in getItem and getPageTitle; a larger count would repeat the
		 * main page and title.
		 */
		@Override
		public int getCount() {
			// Show 3 total pages.
			return 3;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			String title;

			switch (position) {
				case 1: {
					title = getString(R.string.title_section2);
					break;
				}
				case 2: {
					title = getString(R.string.title_section3);
					break;
				}
				default: {
					title = getString(R.string.title_section1);
				}
			}

			return title;
		}
	}

}
