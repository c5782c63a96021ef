/*
 * Base for preference screens that adds two things: helpers that set a preference's summary from
 * its value, and forwarding of fragment lifecycle, menu and result callbacks to an optional
 * FragmentUiHelper. The helper is created in onAttach from the list subclasses return in
 * createUiHelpers; when that list is null no helper exists and every forwarding step is skipped.
 * Callbacks run the framework's own handling first and then the helper's, except onDestroyView,
 * which calls BaseFragmentHelper before both, and onActivityResult, where the helper can claim a
 * result.
 */
package uz.dev.lib.pref;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.MultiSelectListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import java.util.List;

import uz.dev.lib.base.BaseFragmentHelper;
import uz.dev.lib.base.BaseFragmentHelper.BaseFragmentInterface;
import uz.dev.lib.uihelper.FragmentUiHelper;
import uz.dev.lib.uihelper.UiHelper;
import uz.dev.lib.uihelper.base.BaseFragmentUiHelper;

/**
 * Implements some common features, such as binding preference values to their summaries.
 */
public abstract class BasePreferenceFragment extends PreferenceFragment implements BaseFragmentInterface {
	
	/**
	 * One stateless binder shared by every instance, used whenever no other binder is passed.
	 */
	protected static SummaryBinder summaryBinder = new SummaryBinder();
	
	/**
	 * Returns a new listener on each call; summary is a string resource shown while no ringtone is
	 * chosen.
	 */
	protected Preference.OnPreferenceChangeListener sBindRingtonePreferenceSummaryToValueListener(int summary) {
		return new RingtoneSummaryListener(this, summary);
	}

	protected static void setSummaryBidner (Preference pref) {
		setSummaryBidner(pref, summaryBinder);
	}
	
	/**
	 * Sets the summary from the current value before attaching the binder, so it is right before
	 * the first change; after that only changes update it.
	 */
	protected static void setSummaryBidner (Preference pref, SummaryBinder binder) {
		updateSummary(pref);
		pref.setOnPreferenceChangeListener(binder);
	}
	/**
	 * Updates target Preference's summary
	 * only supports ListPreference and EditTextPreference.
	 */
	public static void updateSummary (Preference pref) {
		// Besides the two types named above, a MultiSelectListPreference shows its value set in
		// string form, such as [a, b]; any other type keeps its summary unchanged.
		if (pref instanceof ListPreference) {
			pref.setSummary(((ListPreference) pref).getEntry());
		} else if (pref instanceof EditTextPreference) {
			pref.setSummary(((EditTextPreference) pref).getText());
		} else if (pref instanceof MultiSelectListPreference) {
			pref.setSummary(String.valueOf(((MultiSelectListPreference) pref).getValues()));
		}
	}
	
	/**
	 * Null until onAttach, and stays null when createUiHelpers returns null; every callback below
	 * checks it.
	 */
	private FragmentUiHelper uiHelper;

	
	/**
	 * The default returns null, meaning no helper.
	 */
	protected List<UiHelper> createUiHelpers(Activity activity) {
		return null;
	}
	
	@Override
	public FragmentUiHelper createUiHelper (Activity activity) {
		List<UiHelper> uiHelpers = createUiHelpers(activity);
		// Passes the list to a BaseFragmentUiHelper bound to this fragment.
		return uiHelpers == null ? null : new BaseFragmentUiHelper(this, uiHelpers);
	}

	
	@Override
	public void runOnUiThread (Runnable r) {
		BaseFragmentHelper.runOnUiThread(this, r);
	}
	

	@Override
	public <Child extends View> Child findViewById (int id) {
		// The cast is unchecked: the variable the caller assigns to decides Child, and a wrong
		// type fails with ClassCastException there. It reads the fragment's root view, so it needs
		// a view to exist.
		return (Child) getView().findViewById(id);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The helper is created here, so any callback the framework makes before onAttach finds no
		// helper.
		uiHelper = createUiHelper(activity);
		if (uiHelper != null) uiHelper.onAttach(activity);
	}
	
	@Override
	public void onInflate(Activity activity, AttributeSet attrs,
			Bundle savedInstanceState) {
		super.onInflate(activity, attrs, savedInstanceState);
		if (uiHelper != null) uiHelper.onInflate(activity, attrs, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (uiHelper != null) uiHelper.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (uiHelper != null) uiHelper.onActivityCreated(savedInstanceState);
	}
	
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		if (uiHelper != null) uiHelper.onViewStateRestored(savedInstanceState);
	}
	
	
	@Override
	public void onDestroyView() {
		// BaseFragmentHelper runs before the framework tears down the view; the helper is told
		// last.
		BaseFragmentHelper.onDestroyView(this);
		super.onDestroyView();
		if (uiHelper != null) uiHelper.onDestroyView();
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		if (uiHelper != null) uiHelper.onDetach();
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		if (uiHelper != null) uiHelper.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		if (uiHelper != null) uiHelper.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onDestroyOptionsMenu () {
		super.onDestroyOptionsMenu();
		if (uiHelper != null) uiHelper.onDestroyOptionsMenu();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (uiHelper != null) uiHelper.onHiddenChanged(hidden);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (uiHelper != null) uiHelper.onCreate(savedInstanceState);
    }
	
	@Override
	public void onStart() {
		super.onStart();
		if (uiHelper != null) uiHelper.onStart();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		if (uiHelper != null) uiHelper.onResume();
	}
	
	@Override
	public boolean checkOnActivityResult (int requestCode, int resultCode, Intent data) {
		return false;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (uiHelper == null) {
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			// When the helper claims the result by returning true, neither the framework nor the
			// helper's onActivityResult sees it; otherwise both do, the framework first.
			if (!uiHelper.checkOnActivityResult(requestCode, resultCode, data)) {
				super.onActivityResult(requestCode, resultCode, data);

				uiHelper.onActivityResult(requestCode, resultCode, data);
				
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (uiHelper != null) uiHelper.onPause();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (uiHelper != null) uiHelper.onSaveInstanceState(outState);
	}

	@Override
	public void onStop() {
		super.onStop();
		if (uiHelper != null) uiHelper.onStop();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean res = super.onOptionsItemSelected(item); 
		
		// Both handlers always run, the framework's first; the item counts as handled if either
		// returns true.
		return uiHelper != null
				? uiHelper.onOptionsItemSelected(item) || res
				: res;
	}

	@Override
	public void onOptionsMenuClosed(Menu menu) {
		super.onOptionsMenuClosed(menu);
		if (uiHelper != null) uiHelper.onOptionsMenuClosed(menu);
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		if (uiHelper != null) uiHelper.onCreateContextMenu(menu, v, menuInfo);
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean res = super.onContextItemSelected(item);
		
		// Same rule as for options items: both run, and either one handling it is enough.
		return uiHelper != null
				? uiHelper.onContextItemSelected(item) || res
				: res;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (uiHelper != null) uiHelper.onDestroy();
	}
	
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (uiHelper != null) uiHelper.onConfigurationChanged(newConfig);
    }
    
    @Override
    public void onLowMemory() {
    	super.onLowMemory();
    	if (uiHelper != null) uiHelper.onLowMemory();
    }

	@Override
	public void onTrimMemory (int level) {
		super.onTrimMemory(level);
    	if (uiHelper != null) uiHelper.onTrimMemory(level);
	}
    
	public static class SummaryBinder implements Preference.OnPreferenceChangeListener {
        @Override
        public boolean onPreferenceChange(Preference preference, Object value) {
            // Null becomes an empty string, so a cleared value shows a blank summary rather than
            // the text null.
            String stringValue = value == null ? "" : String.valueOf(value);

            if (preference instanceof ListPreference) {
                // For list preferences, look up the correct display value in
                // the preference's 'entries' list.
                ListPreference listPreference = (ListPreference) preference;
                // Maps the stored value to its display entry: with entryValues {a, b} and entries
                // {Alpha, Beta}, value b gives index 1 and summary Beta, while an unknown value
                // gives -1 and clears the summary.
                int index = listPreference.findIndexOfValue(stringValue);

                // Set the summary to reflect the new value.
                if (index < 0) {
                    preference.setSummary(null);
                } else {
                    preference.setSummary(listPreference.getEntries()[index]);
                }
            
            } else {
                preference.setSummary(stringValue);
                
            }
            // Always accepts the change, so the preference still saves the new value.
            return true;
        }
        
    }
	
}
