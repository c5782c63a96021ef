/*
 * Runs a watcher that every 2 s, first after 1 s, checks whether the package in
 * KAKAO_TALK_PACKAGE_NAME owns the top task. Depending on clearMode, it then either zeroes the
 * stored badge count or shows the floating mini window, and it hides that window whenever another
 * app is on top. A block flag in AppPref vetoes every start. start() uses the static running flag
 * to avoid extra startService calls. onDestroy hands off to BackgroundSupportService so the
 * watcher comes back unless blocked. clearMode is reread from the default preferences on each
 * start.
 */
package uz.dev.app.noti.kakao;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import uz.dev.app.noti.kakao.floating.FloatingMiniWindow;

public class BackgroundService extends Service {
	/**
	 * Static so start() can see a live instance without binding; it is set in onStartCommand and
	 * cleared in onDestroy.
	 */
	private static boolean running = false;
	private Timer timer = null;
	// 1: clear badge, 2: keep badge via floating window, 3: keep badge via notification
	static int clearMode = 1;

	public static boolean checkBlocked(Context context) {
		return App.getPref(context).getBoolean(Constants.PREF_KEY_BLOCK_BACKGROUND_SERVICE, false);
	}

	public static void setBlocked(Context context, boolean value) {
		App.getPref(context).edit().putBoolean(Constants.PREF_KEY_BLOCK_BACKGROUND_SERVICE, value).apply();
	}

	public static void start(Context context) {
		if (!running && !checkBlocked(context)) {
			Intent intent =
					new Intent(context, BackgroundService.class);
			context.startService(intent);
		}
	}

	/**
	 * Unlike start(), this skips the running and block checks; onStartCommand then stops the
	 * service at once if the block flag is set.
	 */
	public static void block(Context context) {
		Intent intent =
				new Intent(context, BackgroundService.class);
		context.startService(intent);
	}

	/**
	 * Any other value, including null when the preference was never set, gives mode 1; in the
	 * timer's switch mode 3 matches no case.
	 */
	public static void setHowToClear(String newClearMode) {
		if ("2".equals(newClearMode)) {
			clearMode = 2;

		} else if ("3".equals(newClearMode)) {
			clearMode = 3;

		} else {
			clearMode = 1;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (checkBlocked(this)) {
			stopSelf();
			return START_NOT_STICKY;
		}

		running = true;

		setHowToClear(PreferenceManager.getDefaultSharedPreferences(this)
				.getString(getString(R.string.pkey_how_to_clear), null));

		// Dropping the earlier timer keeps a repeated onStartCommand from leaving two polling
		// loops on the same instance.
		cancelTimer();
		timer = new Timer(true);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				Context context = BackgroundService.this;
				ActivityManager alm = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
				// Only the top task is requested; its top activity's package picks the branch
				// below.
				List<ActivityManager.RunningTaskInfo> list = alm.getRunningTasks(1);
				if (list != null && list.size() > 0) {
					if (Constants.KAKAO_TALK_PACKAGE_NAME.equals(list.get(0).topActivity.getPackageName())) {
						switch (clearMode) {
							case 1: {
								// when Kakaotalk is in foreground; once cleared, later checks leave it.
								// The clear runs on the main thread, where its toast can show.
								if (KakaoBadgeUtil.getNumber(context) != 0) {
									new Handler(Looper.getMainLooper()).post(new Runnable() {
										@Override
										public void run() {
											KakaoBadgeUtil.clearNumber(context);
										}
									});
								}
							}
							break;
							case 2: {
								if (KakaoBadgeUtil.getNumber(context) != 0) {
									FloatingMiniWindow.show(context);
								}
							}
							break;
						}
					} else {
						// when Kakaotalk is in background
						FloatingMiniWindow.hide(context);
					}
				}
			}
		}, 1000L, 2000L);

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		running = false;

		cancelTimer();

		// Unless blocked, the support service asks for a restart 2 s later, so a destroyed watcher
		// comes back.
		if (!checkBlocked(this)) {
			BackgroundSupportService.start(this);
		}

		super.onDestroy();
	}

	/**
	 * The finally block nulls the field even if purge or cancel throws, so later calls see no
	 * timer.
	 */
	private void cancelTimer() {
		if (timer != null) {
			try {
				timer.purge();
				timer.cancel();
			} finally {
				timer = null;
			}
		}
	}

}
