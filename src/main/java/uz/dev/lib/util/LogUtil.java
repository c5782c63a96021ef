/*
 * A static wrapper over android.util.Log. d, i, w and e forward a message as given. The p*
 * variants build a line from the caller's stack frame followed by the values joined with commas.
 * bundleToString and intentToString render Bundles and Intents for log output, and one static flag
 * governs every caller.
 */
package uz.dev.lib.util;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Logs under one tag. The p* methods prefix each line with the caller's position; nothing is
 * logged after setLogging(false).
 */
public class LogUtil {

    private static final String TAG = "UZDev";

    /**
     * Logging is on by default until setLogging changes it.
     */
    private static boolean logging = true;

    public static void setLogging(boolean logging) {
        LogUtil.logging = logging;
    }

    public static void d(String msg) {
        if (logging) Log.d(TAG, msg);
    }

    public static void i(String msg) {
        if (logging) Log.i(TAG, msg);
    }

    public static void w(String msg) {
        if (logging) Log.w(TAG, msg);
    }

    public static void e(String msg) {
        if (logging) Log.e(TAG, msg);
    }

    public static void pv(Object... values) {
        // Depth 2 reaches the code that called pv, because each p* method calls position directly.
        if (logging) Log.v(TAG, line(position(2), values));
    }

    public static void pd(Object... values) {
        if (logging) Log.d(TAG, line(position(2), values));
    }

    public static void pi(Object... values) {
        if (logging) Log.i(TAG, line(position(2), values));
    }

    public static void pw(Object... values) {
        if (logging) Log.w(TAG, line(position(2), values));
    }

    public static void pe(Object... values) {
        if (logging) Log.e(TAG, line(position(2), values));
    }

    public static void pe(Throwable throwable, Object... values) {
        if (logging) Log.e(TAG, line(position(2), values), throwable);
    }

    /**
     * The position of the method that calls this one: class, method and line.
     */
    public static String getPositionString() {
        // Depth 2 here is the caller of getPositionString, since this method sits where a p*
        // method would.
        return position(2);
    }

    /**
     * depth 0 is this method, 1 the LogUtil method that called it, 2 that method's caller.
     */
    private static String position(int depth) {
        // new Throwable() captures the current stack, and the frame at the given depth is read by
        // index.
        StackTraceElement element = new Throwable().getStackTrace()[depth];
        String className = element.getClassName();
        // Only the simple class name is kept. For a.b.Foo the last dot sits at index 3, so the
        // substring from 4 is Foo; a name with no dot gives -1 + 1 = 0 and stays whole.
        return className.substring(className.lastIndexOf('.') + 1) + "." + element.getMethodName()
                + "():" + element.getLineNumber();
    }

    private static String line(String position, Object[] values) {
        StringBuilder builder = new StringBuilder(position);
        for (int i = 0; i < values.length; i++) {
            // Values are joined after the position. For example, position Foo.bar():42 with values
            // a and 3 gives Foo.bar():42 a, 3, and with no values the position stands alone.
            builder.append(i == 0 ? " " : ", ").append(values[i]);
        }
        return builder.toString();
    }

    public static String bundleToString(Bundle bundle) {
        if (bundle == null) return "null";
        StringBuilder builder = new StringBuilder("Bundle{");
        for (String key : bundle.keySet()) {
            // 7 is the length of Bundle{, so a separator goes in only before the second and later
            // entries.
            if (builder.length() > 7) builder.append(", ");
            builder.append(key).append('=').append(bundle.get(key));
        }
        return builder.append('}').toString();
    }

    public static String intentToString(Intent intent) {
        // The extras are appended as bundleToString renders them, and an intent without extras
        // prints them as null.
        return intent == null ? "null" : intent + " " + bundleToString(intent.getExtras());
    }
}
