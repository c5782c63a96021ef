/*
 * Template fragment whose onCreate and onResume forward to empty static hooks. Other fragments can
 * copy this shape and fill in the hooks, and the hooks can be called from any PreferenceFragment.
 */
package uz.dev.lib.pref;

import android.os.Bundle;
import android.preference.PreferenceFragment;

public abstract class SamplePreferenceFragment extends BasePreferenceFragment {
    public SamplePreferenceFragment() {
    }

    public static void sOnCreate(PreferenceFragment fragment, Bundle savedInstanceState) {
    }

    public static void sOnResume(PreferenceFragment fragment) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sOnCreate(this, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        sOnResume(this);
    }
}
