/*
 * Shows short or long toasts from a resource id or from text. The show and showLong overloads use
 * a custom layout whose text1 TextView receives the text. The Default overloads use Toast.makeText
 * alone. Every overload ends in a worker method that catches a RuntimeException and, when the
 * context is an Activity, posts one retry to its UI thread. Such a call returns null even if the
 * retry shows the toast later.
 */
package uz.dev.lib.util;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import uz.dev.lib.R;

public class ToastUtil {
	private static final int defaultLayout = R.layout.toast;
	
	/**
	 * Static, so one setLayout call changes the layout for every later show and showLong from any
	 * caller.
	 */
	private static int layout = defaultLayout;
	
	public static void setLayout(int layout) {
		ToastUtil.layout = layout;
	}
	
	public static Toast show(Context context, int resId) {
		return showCustom(context, context.getText(resId), Toast.LENGTH_SHORT);
	}

	public static Toast show(Context context, CharSequence sequence) {
		return showCustom(context, sequence, Toast.LENGTH_SHORT);
	}

	public static Toast showLong(Context context, int resId) {
		return showCustom(context, context.getText(resId), Toast.LENGTH_LONG);
	}

	public static Toast showLong(Context context, CharSequence sequence) {
		return showCustom(context, sequence, Toast.LENGTH_LONG);
	}

	public static Toast showDefault(Context context, int resId) {
		return showDefault(context, context.getText(resId), Toast.LENGTH_SHORT);
	}

	public static Toast showDefault(Context context, CharSequence sequence) {
		return showDefault(context, sequence, Toast.LENGTH_SHORT);
	}

	public static Toast showLongDefault(Context context, int resId) {
		return showDefault(context, context.getText(resId), Toast.LENGTH_LONG);
	}

	public static Toast showLongDefault(Context context, CharSequence sequence) {
		return showDefault(context, sequence, Toast.LENGTH_LONG);
	}

	protected static Toast showDefault(Context context, CharSequence sequence, int duration) {
		return showDefault(context, sequence, duration, true);
	}

	protected static Toast showDefault(Context context, CharSequence sequence, int duration, boolean showRunOnUI) {
		try {
			Toast toast = Toast.makeText(context, sequence, duration);
			toast.show();
			
			return toast;
		} catch (RuntimeException e) {
			// Retry once on the UI thread
			if (showRunOnUI && context != null && context instanceof Activity) {
				((Activity) context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Passing false means a second failure on the UI thread does not post yet
						// another retry.
						showDefault(context, sequence, duration, false);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}

	protected static Toast showCustom(Context context, CharSequence sequence, int duration) {
		// A layout of 0, as set by setLayout(0), is put back to the default here before it is used
		// for inflation.
		if (layout == 0) {
			ToastUtil.setLayout(defaultLayout);
		}
		
		return showCustom(context, sequence, duration, layout);
	}
	
	protected static Toast showCustom(Context context, CharSequence sequence, int duration, int layoutId) {
		return showCustom(context, sequence, duration, layoutId, true);
	}

	protected static Toast showCustom(Context context, CharSequence sequence, int duration, int layoutId, boolean showRunOnUI) {
		try {
			// makeText with empty text only supplies a Toast with the chosen duration; its view is
			// replaced below.
			Toast toast = Toast.makeText(context, "", duration);
			
			// The layout must hold a TextView with id android.R.id.text1; without one, the lookup
			// or cast throws and control goes to the catch below.
			View view = LayoutInflater.from(context).inflate(layoutId, null, false);
			((TextView) view.findViewById(android.R.id.text1)).setText(sequence);
			
			toast.setView(view);
			toast.show();
			
			return toast;
		} catch (RuntimeException e) {
			// Retry once on the UI thread
			if (showRunOnUI && context != null && context instanceof Activity) {
				((Activity) context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showCustom(context, sequence, duration, layoutId, false);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
}
