/*
 * Mirrors each change in the screen's SharedPreferences into the fragment's widget store, for any
 * key.
 */
package uz.dev.lib.pref;

import android.content.SharedPreferences;

import uz.dev.lib.util.LogUtil;
import uz.dev.lib.util.SharedPreferencesUtil;

class WidgetPrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

	final BaseWidgetPreferenceFragment fragment;
	
	WidgetPrefsChangeListener (BaseWidgetPreferenceFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences screenPref,
			String key) {
		
		if (fragment.widgetPrefs == null) {
			LogUtil.pe("widgetPref == null");
			return;
		}
		// Reads the stored value from getAll rather than a typed getter, so one call works for
		// every value type.
		Object currentValue = screenPref.getAll().get(key);
		
		// Widget keys and other keys are both copied; only the log level differs.
		if (fragment.getWidgetPrefKeys().contains(key)) {
			LogUtil.pi("key: " + key + " / val: " + currentValue);
			
		} else {
			LogUtil.pd("key: " + key + " / val: " + currentValue);
		}
		
		SharedPreferences.Editor editor = fragment.widgetPrefs.edit();
		SharedPreferencesUtil.put(editor, key, currentValue);
		
		editor.apply();
	}
}
