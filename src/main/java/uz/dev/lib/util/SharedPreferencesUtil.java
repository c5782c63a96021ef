/*
 * Writes one value into a SharedPreferences editor, choosing the typed put call from the value's
 * runtime class. The caller still has to commit or apply the editor.
 */
package uz.dev.lib.util;

import android.content.SharedPreferences;

import java.util.Set;

public class SharedPreferencesUtil {

    /**
     * Puts a value into the editor according to its runtime type.
     * A null value removes the key.
     */
    @SuppressWarnings("unchecked")
    public static <T> void put(SharedPreferences.Editor editor, String key, T value) {
        if (value == null) {
            editor.remove(key);
            return;
        }

        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            //noinspection All
            editor.putStringSet(key, (Set<String>) value);
        } else {
            // Unsupported types, such as Double, are only logged; no key is written or removed.
            LogUtil.pe("Unexpected Type: " + value.getClass() + " / key: " + key);
        }
    }
}
