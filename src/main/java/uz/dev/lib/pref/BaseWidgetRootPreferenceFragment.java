/*
 * Widget settings screen built from R.xml.pref_root. onCreate inflates it after the parent has
 * read the widget id, so the overridden addPreferencesFromResource syncs against that widget
 * before callOnCreate runs.
 */
package uz.dev.lib.pref;

import android.os.Bundle;

import uz.dev.lib.R;

public abstract class BaseWidgetRootPreferenceFragment extends BaseWidgetPreferenceFragment {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.pref_root);
		
		callOnCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		callOnResume();
	}

	protected abstract void callOnResume();
	
	protected abstract void callOnCreate(Bundle savedInstanceState);


	
}
