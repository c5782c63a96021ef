/*
 * Settings screen built from R.xml.pref_root that leaves its setup to three abstract hooks. UI
 * helpers come from callCreateUiHelper when the parent attaches. callOnCreate runs after the XML
 * is inflated, so its preferences can be found, and callOnResume runs after the parent's resume
 * forwarding.
 */
package uz.dev.lib.pref;

import android.app.Activity;
import android.os.Bundle;

import java.util.List;

import uz.dev.lib.R;
import uz.dev.lib.uihelper.UiHelper;

public abstract class BaseRootPreferenceFragment extends BasePreferenceFragment {
	
	@Override
	protected List<UiHelper> createUiHelpers(Activity activity) {
		return callCreateUiHelper(activity);
	}
	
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
	
	protected abstract void callOnResume ();
	
	protected abstract void callOnCreate (Bundle savedInstanceState);
	
	protected abstract List<UiHelper> callCreateUiHelper (Activity activity);
}
