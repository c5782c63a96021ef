/*
 * Keeps one app widget's own SharedPreferences and the preference screen's SharedPreferences in
 * step while a settings screen for that widget is shown. onCreate reads the widget id from the
 * arguments built by createArguments, and onCreate plus each addPreferences call run
 * syncWidgetPrefs. That method copies values both ways for the keys from getWidgetPrefKeys and
 * attaches two listeners. WidgetPrefChangeListener writes a preference's new value into the widget
 * store, and WidgetPrefsChangeListener copies later changes of the screen store there too, until
 * onDestroy detaches it.
 */
package uz.dev.lib.pref;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import java.util.List;
import java.util.Map;

import uz.dev.lib.util.CollectionUtil;
import uz.dev.lib.util.LogUtil;
import uz.dev.lib.util.SharedPreferencesUtil;

public abstract class BaseWidgetPreferenceFragment extends BasePreferenceFragment {

	protected BaseWidgetPreferenceFragment () {}
	
	/**
	 * The key written here is the one onCreate reads back.
	 */
	public static Bundle createArguments (int appWidgetId) {
		Bundle args = new Bundle();
		args.putInt("appWidgetId", appWidgetId);
		
		return args;
	}
	
	/**
	 * Stays INVALID_APPWIDGET_ID when no arguments are given; the sync still runs with that id,
	 * and the case is only logged.
	 */
	private int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	private boolean initialized = false;
	protected SharedPreferences widgetPrefs = null;
	private List<String> widgetPrefKeys;
	
	/**
	 * Kept in fields because SharedPreferences holds registered change listeners only weakly; the
	 * same instances are reused by every sync, so unregistering finds them.
	 */
	private SharedPreferences.OnSharedPreferenceChangeListener prefsChangeListener = new WidgetPrefsChangeListener(this);
	private Preference.OnPreferenceChangeListener prefChangeListener = new WidgetPrefChangeListener(this);
	
	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Bundle arguments = getArguments();
		if (arguments != null) {
			appWidgetId = arguments.getInt("appWidgetId");
		}
		
		if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			LogUtil.pe("appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID");
		}

		// Syncs once before any preference is inflated, so the inflated preferences read the
		// widget's values; an empty screen has none of the keys yet.
		syncWidgetPrefs(getPreferenceManager().createPreferenceScreen(getActivity()));
	}

	@Override
	public void addPreferencesFromResource (int preferencesResId) {
		super.addPreferencesFromResource(preferencesResId);
		syncWidgetPrefs(getPreferenceScreen());
	}
	
	@Override
	public void addPreferencesFromIntent (Intent intent) {
		super.addPreferencesFromIntent(intent);
		syncWidgetPrefs(getPreferenceScreen());
	}

	protected abstract SharedPreferences getWidgetPrefs (int appWidgetId);
	
	protected List<String> createWidgetPrefKeys () {
		return null;
	}
	
	/**
	 * Built on first use and cached. A null from createWidgetPrefKeys becomes an empty list, and
	 * the sync loops then copy nothing and set no preference listener.
	 */
	public List<String> getWidgetPrefKeys () {
		if (widgetPrefKeys == null) {
			widgetPrefKeys = createWidgetPrefKeys();
			
			if (widgetPrefKeys == null) {
				widgetPrefKeys = CollectionUtil.newArrayList();
			}
		}

		return widgetPrefKeys;
	}

	private void syncWidgetPrefs(PreferenceScreen preferenceScreen) {
		LogUtil.pe(appWidgetId);
		
		SharedPreferences screenPrefs = preferenceScreen.getSharedPreferences();
		Map<String, ?> screenPreferencesValues = screenPrefs.getAll();

		// widgetPrefs is reassigned on each sync, and both listener classes read this field.
		widgetPrefs =getWidgetPrefs(appWidgetId);
		Map<String, ?> widgetPreferencesValues = widgetPrefs.getAll();
		
		final List<String> keys = getWidgetPrefKeys();
		
		try {
			// Taken off before the screen store is rewritten and put back only at the end of the
			// sync.
			screenPrefs.unregisterOnSharedPreferenceChangeListener(prefsChangeListener);
		} catch (Exception e) {}
		
		
		// put from widgetPreferenceValues to screenPreferenceValues
		SharedPreferences.Editor editor = screenPrefs.edit();
		// Widget values win: for a key the widget store already holds, its value replaces the
		// screen's.
		for (String key : keys) {
			if (widgetPrefs.contains(key)) {
				LogUtil.d(key + " : 위젯 => 전체");
				SharedPreferencesUtil.put(editor, key, widgetPreferencesValues.get(key));
			}
		}
		editor.apply();
		
		// put from screenPreferenceValues to widgetPreferenceValues
		editor = widgetPrefs.edit();
		// The reverse fills gaps: a key missing from the widget store gets the screen value read
		// before the first loop. Example: the widget holds color only and the screen holds color
		// and size; color goes from widget to screen, and size from screen to widget.
		for (String key : keys) {
			if (!widgetPrefs.contains(key)) {
				LogUtil.d(key + " : 전체 => 위젯");
				SharedPreferencesUtil.put(editor, key, screenPreferencesValues.get(key));
			}
		}
		editor.apply();

		
		// register all preference listeners
		for (String key : keys) {
			final Preference preference = preferenceScreen.findPreference(key);

			if (preference != null) {
				LogUtil.pi("setOnPreferenceChangeListener " + key);
				// This replaces any listener set earlier on the preference, such as a summary
				// binder, since a preference keeps only one.
				preference.setOnPreferenceChangeListener(prefChangeListener);
			} else {
				LogUtil.e("FAIL! setOnPreferenceChangeListener " + key);
			}
		}

		// register screen prefs listener
		screenPrefs.registerOnSharedPreferenceChangeListener(prefsChangeListener);
	}

	@Override
	public void onDestroy() {
		SharedPreferences prefs = getPreferenceScreen().getSharedPreferences();
		
		try {
			// Detaches the screen-store listener, so later edits made elsewhere are no longer
			// copied into this widget's store.
			prefs.unregisterOnSharedPreferenceChangeListener(prefsChangeListener);
		} catch (Exception e) {}

		super.onDestroy();
	}

}
