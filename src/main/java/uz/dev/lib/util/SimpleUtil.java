package uz.dev.lib.util;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

@SuppressWarnings("all")
public class SimpleUtil {

    public static String toString(Object obj) {
        return obj == null ? null : String.valueOf(obj);
    }


    /**
     * Convert SP units to pixels
     */
    public static float spToPx(Resources res, float sp) {
        return sp * res.getDisplayMetrics().scaledDensity;
    }

    /**
     * Convert pixels to SP units
     */
    public static float pxToSp(Resources res, float px) {
        return px / res.getDisplayMetrics().scaledDensity;
    }

    /**
     * Convert dp units to pixels
     */
    public static float dpToPx(Resources res, float dp) {
        return dp * ((float) res.getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Convert pixels to dp units
     */
    public static float pxToDp(Resources res, float px) {
        return px / ((float) res.getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Convenience method for smoothly scrolling to the top of a {@link ListView}
     */
    public static void smoothScrollToPosition(ListView listView) {
        smoothScrollToPosition(listView, 0);
    }

    /**
     * Convenience method for smoothly scrolling to a {@link ListView}'s position
     */
    public static void smoothScrollToPosition(ListView listView, int position) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            listView.smoothScrollToPosition(position);

        } else {
            listView.setSelection(position);
        }
    }

    /**
     * Convenience method for setting a view's background
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setBackground(View view, Drawable d) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            //noinspection deprecation
            view.setBackgroundDrawable(d);

        } else {
            view.setBackground(d);
        }
    }

    public static void setEditTextMaxLength(EditText editText, int length) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /**
     * Make a complete chunk of text with a limited length.
     * @param head The arbitrary text
     * @param footer The text kept at the end of the result
     * @param totalLength The total length of the text
     * @param margin Optional text to put between head and footer
     * @param ellipses Optional text to show that the text is continuing
     */
    public static String makeTextWithLimitedLength(String head, String footer, int totalLength, String margin, String ellipses) {
        if (head == null) head = "";
        if (footer == null) footer = "";
        if (margin == null) margin = "";
        if (ellipses == null) ellipses = "";

        int headLen = head.length();
        int footerLen = footer.length();
        int marginLen = margin.length();
        int ellipsesLen = ellipses.length();

        int afterHead = totalLength - footerLen - marginLen;

        if (afterHead <= 0) { // no room left for the head
            return footer.substring(0, Math.min(totalLength, footerLen));
        } else if (afterHead >= headLen) {
            return head + margin + footer;
        }

        int headUpto = afterHead - ellipsesLen;
        if (headUpto > 0) {
            return head.substring(0, Math.min(headUpto, headLen)) + ellipses + margin + footer;

        } else {
            return footer;
        }
    }



    /**
     * Returns a set of the unique names of all query parameters.
     * Iterating over the set will return the names in order
     * of their first occurrence.
     *
     * @throws UnsupportedOperationException if this isn't a
     * hierarchical URI
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static Set<String> getQueryParameterNames(Uri uri) {
        if (uri == null) {
            return Collections.emptySet();

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return uri.getQueryParameterNames();

        } else {
            if (uri.isOpaque()) {
                throw new UnsupportedOperationException("This isn't a hierarchical URI.");
            }

            String query = uri.getEncodedQuery();
            if (query == null) {
                return Collections.emptySet();
            }

            Set<String> names = new LinkedHashSet<>();
            int start = 0;
            do {
                int next = query.indexOf('&', start);
                int end = (next == -1) ? query.length() : next;

                int separator = query.indexOf('=', start);
                if (separator > end || separator == -1) {
                    separator = end;
                }

                String name = query.substring(start, separator);
                names.add(Uri.decode(name));

                // Move start past the '&'.
                start = end + 1;

            } while (start < query.length());

            return Collections.unmodifiableSet(names);
        }
    }



}
