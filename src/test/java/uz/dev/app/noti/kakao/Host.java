/*
 * Holds static helpers that the page and service tests share. They register other apps with
 * Robolectric's package manager, set the running top task, register a billing binder, launch
 * SettingsActivity from its launcher intent, pick a pager page and tap preference rows. They also
 * build StatusBarNotification values and undo statics between tests. Several helpers idle the main
 * looper before returning, so posted work is done before the caller's assertions.
 */
package uz.dev.app.noti.kakao;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Process;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.service.notification.StatusBarNotification;
import android.support.v4.view.ViewPager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.vending.billing.UnpaidBillingService;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import uz.dev.app.noti.kakao.dao.DatabaseHelper;

/**
 * The host's part in tests: other apps installed as a device would have them, the billing
 * stand-in bound, the top task, and the app started as the launcher starts it.
 */
final class Host {

	/**
	 * Used both when installing KakaoTalk and in assertions on the badge broadcast and on the
	 * menu's open action.
	 */
	static final String KAKAO_TALK_ACTIVITY = "com.kakao.talk.activity.SplashActivity";

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	static void installKakaoTalk() {
		install(Constants.KAKAO_TALK_PACKAGE_NAME, KAKAO_TALK_ACTIVITY, "KakaoTalk", Intent.CATEGORY_LAUNCHER);
	}

	/**
	 * A home launcher that answers the home intent by default.
	 */
	static void installHome(String packageName, String label) {
		// The class name is the package plus ".Launcher", for example "com.example.home.Launcher".
		install(packageName, packageName + ".Launcher", label, Intent.CATEGORY_HOME, Intent.CATEGORY_DEFAULT);
	}

	private static void install(String packageName, String className, String label, String... categories) {
		ComponentName component = new ComponentName(packageName, className);
		// An activity already present is reused. The label is set on both the activity and its
		// application, so either label lookup finds it.
		ActivityInfo info = shadowOf(context().getPackageManager()).addActivityIfNotPresent(component);
		info.nonLocalizedLabel = label;
		info.applicationInfo.nonLocalizedLabel = label;
		// Each category is added to a single ACTION_MAIN filter.
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		for (String category : categories) filter.addCategory(category);
		shadowOf(context().getPackageManager()).addIntentFilterForActivity(component, filter);
	}

	static void setTopTask(String packageName) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		// The top activity is the package plus ".Main". setTasks replaces the whole list with this
		// one task.
		task.topActivity = new ComponentName(packageName, packageName + ".Main");
		shadowOf((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	static void bindBillingStandIn() {
		// Registers UnpaidBinder for the Play billing bind intent, which names the
		// com.android.vending package. Without this, no service answers the bind.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
				new ComponentName("com.android.vending", "InAppBillingService"), new UnpaidBillingService.UnpaidBinder());
	}

	static SettingsActivity launch() {
		// Resolved from the manifest, so the activity gets the intent the launcher would send.
		Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
		return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
	}

	@SuppressWarnings("unchecked")
	static <F extends Fragment> F page(SettingsActivity activity, int position, Class<F> type) {
		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(position, false);
		// Idling lets the pager attach the page's fragment before the search.
		ShadowLooper.idleMainLooper();
		// Returns the first attached fragment of the type and fails when none is attached.
		for (Fragment fragment : activity.getFragmentManager().getFragments()) {
			if (type.isInstance(fragment)) return (F) fragment;
		}
		throw new AssertionError("no page " + type);
	}

	static void click(PreferenceFragment fragment, int keyRes) {
		// Resolves the key's resource id to its string and taps by key.
		click(fragment, fragment.getString(keyRes));
	}

	/**
	 * Taps the preference's row in the fragment's list, as a user does.
	 */
	static void click(PreferenceFragment fragment, String key) {
		Preference preference = fragment.findPreference(key);
		// PreferenceFragment shows its preferences in the ListView with id android.R.id.list.
		ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Compared by identity with the adapter's items. An unknown key finds no row and ends
			// in the AssertionError.
			if (adapter.getItem(i) == preference) {
				// performItemClick goes through the list's item-click path, the same route as a
				// real tap.
				list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		throw new AssertionError("no row for " + preference);
	}

	/**
	 * Statics that outlive one test: the open database and the access flag.
	 */
	static void reset() {
		DatabaseHelper.getHelper(context()).close();
		OpenHelperManager.setHelper(null);
		NLService.setNotificationAccessEnabled(false);
		// The show-badge flag goes back to true, in addition to the database and access flag named
		// above.
		NLService.setShowBadge(true);
	}

	@SuppressWarnings("deprecation")
	static StatusBarNotification notification(String packageName, int number, String title, String text) {
		// The number given becomes the notification's number, which NLService uses as the badge
		// count.
		Notification notification = new Notification.Builder(context(), "kakao").setContentTitle(title)
				.setContentText(text).setNumber(number).build();
		// Id 1, no tag, zero uid, pid and score, and the current time as post time.
		return new StatusBarNotification(packageName, packageName, 1, null, 0, 0, 0, notification,
				Process.myUserHandle(), System.currentTimeMillis());
	}

	static Intent nextStartedActivity() {
		// Removes and returns one queued activity intent, or null when the queue is empty.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
