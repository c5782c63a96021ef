/*
 * Shows the preferences inflated from the billings XML resource, with the work in static sOnCreate
 * and sOnResume hooks that any PreferenceFragment can call; the fragment's own lifecycle callbacks
 * just delegate to them.
 */
package uz.dev.app.noti.kakao.fragment;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import uz.dev.app.noti.kakao.R;
import uz.dev.lib.pref.BasePreferenceFragment;

public class BillingFragment extends BasePreferenceFragment {

    public static void sOnCreate(PreferenceFragment fragment, Bundle savedInstanceState) {
        fragment.addPreferencesFromResource(R.xml.billings);
    }

    /**
     * Does nothing yet; present so hosts can call it alongside sOnCreate.
     */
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
