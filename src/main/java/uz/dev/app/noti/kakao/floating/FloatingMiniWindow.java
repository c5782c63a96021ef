/*
 * Shows a small overlay in the top end corner with the badge count from KakaoBadgeUtil; the window
 * neither takes focus nor receives touches. Both show and hide post their work to the main looper,
 * so the static view is touched from a single thread. show builds and adds the TextView once and
 * afterwards only refreshes its text. hide removes the view and clears the field, so the next show
 * builds a fresh one.
 */
package uz.dev.app.noti.kakao.floating;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import uz.dev.app.noti.kakao.KakaoBadgeUtil;
import uz.dev.app.noti.kakao.R;
import uz.dev.lib.util.LogUtil;

/**
 * A small overlay showing the stored KakaoTalk badge count. Callers may be on any thread; the
 * window changes run on the main thread.
 */
public class FloatingMiniWindow {

	/**
	 * Non-null exactly while the overlay is attached to the window manager.
	 */
	private static TextView view;

	public static void show(Context context) {
		// The application context is used so that the static view does not keep the calling
		// activity alive.
		final Context appContext = context.getApplicationContext();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (view == null) {
					TextView textView = new TextView(appContext);
					textView.setTextColor(Color.WHITE);
					textView.setBackgroundColor(appContext.getResources().getColor(R.color.razz_berry));
					textView.setPadding(16, 8, 16, 8);
					try {
						getWindowManager(appContext).addView(textView, createLayoutParams());
					} catch (RuntimeException e) {
						// Without the overlay permission the window is refused.
						LogUtil.pe(e, "Can't add the floating window");
						return;
					}
					// The field is set only after addView succeeds, so a refused window leaves it
					// null and the next show tries again.
					view = textView;
				}
				// This runs on every show, so calling show again on an existing overlay just
				// refreshes the count.
				view.setText(String.valueOf(KakaoBadgeUtil.getNumber(appContext)));
			}
		});
	}

	public static void hide(Context context) {
		final Context appContext = context.getApplicationContext();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// The null check lets hide do nothing when no overlay is showing or an earlier add
				// failed.
				if (view != null) {
					getWindowManager(appContext).removeView(view);
					view = null;
				}
			}
		});
	}

	private static WindowManager getWindowManager(Context context) {
		return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	@SuppressWarnings("deprecation")
	private static WindowManager.LayoutParams createLayoutParams() {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		// END follows layout direction, so the overlay sits at the top right in left-to-right
		// locales.
		params.gravity = Gravity.TOP | Gravity.END;
		return params;
	}
}
