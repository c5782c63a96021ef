/*
 * Builds one root preference screen from two library sections, information and
 * support-development, by calling each one's static create and resume hooks in the same order. It
 * supplies no UI helpers.
 */
package uz.dev.app.noti.kakao.fragment;

import android.app.Activity;
import android.os.Bundle;

import java.util.List;

import uz.dev.lib.pref.BaseRootPreferenceFragment;
import uz.dev.lib.pref.InformationPreferenceFragment;
import uz.dev.lib.pref.SupportDevelopmentPreferenceFragment;
import uz.dev.lib.uihelper.UiHelper;

public class InfoFragment extends BaseRootPreferenceFragment {

    @Override
    protected List<UiHelper> callCreateUiHelper(Activity activity) {
        // Returns null rather than a list, so the base class gets no helpers from this fragment.
        return null;
    }

    @Override
    protected void callOnCreate(Bundle savedInstanceState) {
        InformationPreferenceFragment.sOnCreate(this, savedInstanceState);
        SupportDevelopmentPreferenceFragment.sOnCreate(this, savedInstanceState);
    }

    @Override
    protected void callOnResume() {
        InformationPreferenceFragment.sOnResume(this);
        SupportDevelopmentPreferenceFragment.sOnResume(this);
    }
}
