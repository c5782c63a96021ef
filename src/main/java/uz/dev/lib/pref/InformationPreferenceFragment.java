/*
 * Builds an information screen from the pref_information XML and wires three of its rows to open
 * other screens: a store link, a publisher listing, and a mail chooser. The work lives in static
 * sOnCreate and sOnResume, which take any PreferenceFragment, so other fragments can reuse the
 * same setup; the instance lifecycle methods only delegate to them. Tnk.checkUserName runs with
 * the host activity before the XML is loaded. Each listener captures that activity and returns
 * true to mark the click as handled.
 */
package uz.dev.lib.pref;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import uz.dev.lib.R;
import uz.dev.lib.ad.tnk.Tnk;
import uz.dev.lib.util.IntentUtil;

public class InformationPreferenceFragment extends PreferenceFragment {
    public InformationPreferenceFragment() {
    }

    /**
     * Each of the three keys must exist in the loaded XML, since the findPreference result is used
     * without a null check.
     */
    public static void sOnCreate(final PreferenceFragment fragment, Bundle savedInstanceState) {
        final Activity activity = fragment.getActivity();

        Tnk.checkUserName(activity);

        fragment.addPreferencesFromResource(R.xml.pref_information);

        // 업데이트 확인
        fragment.findPreference(fragment.getString(R.string.pref_key_check_update)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = IntentUtil.linkToPlayStore(activity);
                // NEW_TASK lets the store intent start as its own task instead of inside this
                // app's back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                return true;
            }
        });

        // 개발자가 만든 앱 리스트
        fragment.findPreference(fragment.getString(R.string.pref_key_dev_app_list)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                activity.startActivity(IntentUtil.linkToPlayStoreWithPublisherName("SamplePublisher"));
                return true;
            }
        });

        // 문의 전송
        fragment.findPreference(fragment.getString(R.string.pref_key_mail)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // The mail intent is wrapped in a chooser so the user picks which app sends the
                // message.
                activity.startActivity(IntentUtil.createChooser(IntentUtil.sendEmailToDeveloper(activity)));
                return true;
            }
        });

    }

    /**
     * No-op; kept so callers have a resume hook that matches the other fragments.
     */
    public static void sOnResume(final PreferenceFragment fragment) {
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
