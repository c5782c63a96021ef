/*
 * Copies a preference's new value into the fragment's widget store before the preference saves it.
 */
package uz.dev.lib.pref;

import android.content.SharedPreferences;
import android.preference.Preference;

import uz.dev.lib.util.LogUtil;
import uz.dev.lib.util.SharedPreferencesUtil;

class WidgetPrefChangeListener implements Preference.OnPreferenceChangeListener {
	final BaseWidgetPreferenceFragment fragment; 

	WidgetPrefChangeListener (BaseWidgetPreferenceFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		boolean result = false;

		// Returning false while no widget store exists makes the preference reject the change, so
		// neither store is written.
		if (fragment.widgetPrefs == null) {
			LogUtil.pe("widgetPref == null");
		} else {
			String key = preference.getKey();
			LogUtil.pw("key: " + key+ " / val: " + newValue);

			SharedPreferences.Editor editor = fragment.widgetPrefs.edit();
			SharedPreferencesUtil.put(editor, key, newValue);
			editor.apply();
			
			result = true;
		}
		
		return result;
	}

}
