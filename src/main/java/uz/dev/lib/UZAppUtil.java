/*
 * Static helpers for app-wide state: one private SharedPreferences file named AppPref, and a new
 * GsonBuilder on each call.
 */
package uz.dev.lib;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.GsonBuilder;

public class UZAppUtil {

    public static final SharedPreferences getAppPref(Context context) {
        return context.getSharedPreferences("AppPref", Context.MODE_PRIVATE);
    }

    public static GsonBuilder gsonBuilder() {
        return new GsonBuilder();
    }
}
