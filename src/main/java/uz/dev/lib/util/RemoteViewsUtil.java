package uz.dev.lib.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.TypedValue;
import android.widget.RemoteViews;

/**
 * Util for {@link RemoteViews RemoteViews}
 */
public class RemoteViewsUtil {

    /**
     * Calls {@link RemoteViews#setInt RemoteViews.setInt()} to call {@link android.widget.ImageView#setColorFilter(int) } with a color
     */
    public static void setImageViewColorFilter(RemoteViews remoteViews, int viewId, int color) {
        remoteViews.setInt(viewId, "setColorFilter", color);
    }

    /**
     * Sets the alpha of an image view.
     * On lower Android versions {@link android.widget.ImageView#setAlpha(int) } is called
     * On higher versions {@link android.widget.ImageView#setImageAlpha(int) } is called
     * @param alpha Between 0 and 100
     */
    public static void setImageViewAlpha(RemoteViews remoteViews, int viewId, int alpha) {
        // scale the 0..100 percentage to the 0..255 alpha range
        alpha = Math.min(100, Math.max(0, alpha)) * 255 / 100;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            //noinspection deprecation
            remoteViews.setInt(viewId, "setAlpha", alpha);
        } else {
            //noinspection ConstantConditions
            remoteViews.setInt(viewId, "setImageAlpha", alpha);
        }
    }

    /**
     * Sets the text size of a TextView in scaled pixel units ({@link TypedValue#COMPLEX_UNIT_SP}).
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setTextViewTextSize(RemoteViews remoteViews, int viewId, float size) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            remoteViews.setFloat(viewId, "setTextSize", size);
        } else {
            remoteViews.setTextViewTextSize(viewId, TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

}
