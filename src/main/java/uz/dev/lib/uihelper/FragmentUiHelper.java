/*
 * Extends the UiHelper contract with the extra fragment callbacks for attach, inflate, view
 * creation and teardown, detach, options menu and visibility changes. BaseFragmentUiHelper
 * forwards each of these to its registered fragment helpers.
 */
package uz.dev.lib.uihelper;

import android.app.Activity;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

public interface FragmentUiHelper extends UiHelper {
    void onAttach(Activity activity);
    void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState);
    void onViewCreated(View view, Bundle savedInstanceState);
    void onActivityCreated(Bundle savedInstanceState);
    void onViewStateRestored(Bundle savedInstanceState);
    void onDestroyView();
    void onDetach();
    /**
     * Unlike the activity menu callbacks, these return nothing, so a composite has no result to
     * combine.
     */
    void onCreateOptionsMenu(Menu menu, MenuInflater inflater);
    void onPrepareOptionsMenu(Menu menu);
    void onDestroyOptionsMenu();
    void onHiddenChanged(boolean hidden);
}
