/*
 * Builds a support screen from the pref_support_development XML. Clicking the points row calls
 * Tnk.show with the screen's header text. On every resume, Tnk.getPoint is queried asynchronously,
 * and a positive total is written into that row's summary. The logic sits in static methods that
 * take any PreferenceFragment, so other fragments can reuse it, and the instance lifecycle methods
 * only delegate.
 */
package uz.dev.lib.pref;

import android.app.Activity;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import uz.dev.lib.R;
import uz.dev.lib.ad.tnk.Tnk;

public class SupportDevelopmentPreferenceFragment extends BasePreferenceFragment {
    public SupportDevelopmentPreferenceFragment() {
    }

    /**
     * Looked up on each call by key, so it returns null if the XML has no row with that key.
     */
    static Preference getPointPreference(PreferenceFragment fragment) {
        return fragment.findPreference(fragment.getString(R.string.pref_key_support_by_tnk));
    }

    public static void sOnCreate(PreferenceFragment fragment, Bundle savedInstanceState) {
        final Activity activity = fragment.getActivity();

        Tnk.checkUserName(activity);

        fragment.addPreferencesFromResource(R.xml.pref_support_development);
        getPointPreference(fragment).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Tnk.show(activity, activity.getString(R.string.pref_header_support_development));
                return true;
            }
        });
    }

    public static void sOnResume(PreferenceFragment fragment) {
        // Uses this library's default name and unit resources; subclasses can call the
        // three-argument form with their own.
        sOnResume(fragment, R.string.tnk_point_name, R.string.tnk_point_unit);
    }

    protected static void sOnResume(final PreferenceFragment fragment, final int nameRes, final int unitRes) {
        Tnk.getPoint(fragment.getActivity(), new Tnk.OnGetPointListener() {
            @Override
            public void onGetPoint(final int point) {
                // A total of zero or less leaves the summary as the XML defines it.
                if (point > 0) {
                    // The callback can arrive after the fragment is detached, when getActivity
                    // returns null and the update is skipped.
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        try {
                            // Unit is appended without a space: name "Points", point 120 and unit
                            // "P" give "Points: 120P". Any failure, such as a missing row, is
                            // swallowed.
                            getPointPreference(fragment).setSummary(activity.getString(nameRes) + ": " + point + activity.getString(unitRes));
                        } catch (Exception ignore) {
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sOnCreate(this, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same as calling sOnResume(this), with the default resources passed explicitly.
        sOnResume(this, R.string.tnk_point_name, R.string.tnk_point_unit);
    }
}
