/*
 * A root preference screen that hosts the general settings by forwarding the base class's create
 * and resume hooks to GeneralPreferenceFragment, so the checkbox resync on resume still runs.
 */
package uz.dev.app.noti.kakao.fragment;

import android.app.Activity;
import android.os.Bundle;

import java.util.List;

import uz.dev.lib.pref.BaseRootPreferenceFragment;
import uz.dev.lib.uihelper.UiHelper;

public class MainFragment extends BaseRootPreferenceFragment {

    @Override
    protected List<UiHelper> callCreateUiHelper(Activity activity) {
        return null;
    }

    @Override
    protected void callOnCreate(Bundle savedInstanceState) {
        GeneralPreferenceFragment.sOnCreate(this, savedInstanceState);
    }

    @Override
    protected void callOnResume() {
        GeneralPreferenceFragment.sOnResume(this);
    }
}
