/*
 * Starts the app with the launch intent from the package manager, as a launcher would, then steps
 * the pager through the pages listed in PAGES. For each page it prints the title and what the
 * matching fragment holds: a preference list, or a message count and empty text. It then draws the
 * whole window into a PNG under target/. Nothing is asserted, so the printed lines and images are
 * the output.
 */
package uz.dev.app.noti.kakao;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import uz.dev.app.noti.kakao.fragment.InfoFragment;
import uz.dev.app.noti.kakao.fragment.MainFragment;
import uz.dev.app.noti.kakao.fragment.MessageFragment;

/**
 * Starts the app as the launcher does, shows its three pages in turn, prints what each shows and
 * saves a PNG of each under target/. Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	/**
	 * The order must match the pager's pages, since page i is matched to PAGES[i] by exact class.
	 */
	private static final Class<?>[] PAGES = {MainFragment.class, MessageFragment.class, InfoFragment.class};

	@Test
	public void start() throws Exception {
		// The intent carries the action and categories a launcher would send, while the activity
		// class is named explicitly in buildActivity.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("uz.dev.app.noti.kakao");
		SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, launch).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		// Peeks at the queued intent without removing it, to report whether the start asked to
		// open another screen.
		System.out.println("Started " + activity.getTitle() + "; it asked for " + shadowNextActivity(activity));
		for (int page = 0; page < PAGES.length; page++) {
			// Switches without smooth scrolling, then idles the main looper so the page's fragment
			// is added before it is read.
			pager.setCurrentItem(page, false);
			ShadowLooper.idleMainLooper();
			System.out.println("== Page " + page + ": " + pager.getAdapter().getPageTitle(page));
			// The fragment manager can hold neighbouring pages too, so only the fragment whose
			// class is exactly PAGES[page] is printed.
			for (Fragment fragment : activity.getFragmentManager().getFragments()) {
				if (fragment.getClass() == PAGES[page]) print(fragment);
			}
			View root = activity.getWindow().getDecorView();
			// The bitmap takes the decor view's laid-out size, and Bitmap.createBitmap throws if
			// either side is zero.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			// The path is relative to the working directory, and FileOutputStream throws if
			// target/ does not exist.
			File file = new File("target/page" + page + ".png");
			try (FileOutputStream out = new FileOutputStream(file)) {
				// PNG is lossless, so the quality value 100 has no effect here, and
				// try-with-resources closes the stream even if compress throws.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("   saved " + file);
		}
	}

	/**
	 * Returns the action of the next queued activity, or "nothing" when none is queued.
	 */
	private static String shadowNextActivity(SettingsActivity activity) {
		Intent next = org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity();
		return next == null ? "nothing" : next.getAction();
	}

	/**
	 * Preference pages print their preferences. Any other fragment is read as a list page, whose
	 * view has the platform list and empty ids; the empty text is printed only while it is
	 * visible.
	 */
	private static void print(Fragment fragment) {
		if (fragment instanceof PreferenceFragment) {
			print(((PreferenceFragment) fragment).getPreferenceScreen(), "   ");
		} else {
			ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
			TextView empty = (TextView) fragment.getView().findViewById(android.R.id.empty);
			System.out.println("   " + list.getCount() + " messages");
			if (empty.getVisibility() == View.VISIBLE) System.out.println("   " + empty.getText());
		}
	}

	/**
	 * Prints only the group's direct children, one line each, and adds " - summary" only when a
	 * summary is set.
	 */
	private static void print(PreferenceGroup group, String indent) {
		for (int i = 0; i < group.getPreferenceCount(); i++) {
			Preference preference = group.getPreference(i);
			System.out.println(indent + preference.getTitle() + (preference.getSummary() == null ? "" : " - " + preference.getSummary()));
		}
	}
}
