/*
 * Fragment base that passes its lifecycle, menu, activity-result, configuration and memory
 * callbacks on to an optional FragmentUiHelper. createUiHelper is asked for the helper in
 * onAttach; when it returns null, as the default does, everything stays with the Fragment
 * superclass. Forwarders call super before the helper, except onDestroyView, which first recycles
 * the view tree via BaseFragmentHelper. The class also implements BaseFragmentInterface, giving
 * fragments runOnUiThread and a typed findViewById.
 */
package uz.dev.lib.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import uz.dev.lib.uihelper.FragmentUiHelper;

public class BaseFragment extends Fragment implements BaseFragmentHelper.BaseFragmentInterface {

    /**
     * Replaced on each onAttach; null disables forwarding.
     */
    private FragmentUiHelper uiHelper;

    @Override
    public FragmentUiHelper createUiHelper(Activity activity) {
        return null;
    }

    @Override
    public void runOnUiThread(Runnable action) {
        // Delegates to the host activity, which must be non-null, so call it only while the
        // fragment is attached.
        BaseFragmentHelper.runOnUiThread(this, action);
    }

    @Override
    public <Child extends View> Child findViewById(int id) {
        // The generic return lets callers assign without a cast, but the real cast is unchecked: a
        // wrong target type fails at the assignment, and a null getView(), with no view yet or one
        // already destroyed, throws.
        return (Child) getView().findViewById(id);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Built here rather than in onCreate, so it exists before onCreate, and each re-attach
        // gets a fresh helper.
        this.uiHelper = createUiHelper(activity);

        if (uiHelper != null) uiHelper.onAttach(activity);
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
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

    /**
     * Needs API 17, where this callback was added.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (uiHelper != null) uiHelper.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // RecycleUtil runs while getView() still returns the tree; super and the helper follow.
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
    public void onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();
        if (uiHelper != null) uiHelper.onDestroyOptionsMenu();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (uiHelper != null) uiHelper.onHiddenChanged(hidden);
    }

    // FragmentUiHelper---------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arrives after onAttach, so the helper created there is ready to receive it.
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
    public boolean checkOnActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (uiHelper == null) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            // If the helper's check is true, the result is consumed and nothing else runs; if
            // false, super handles it, then the helper's onActivityResult.
            if (!uiHelper.checkOnActivityResult(requestCode, resultCode, data)) {
                // parent call process
                super.onActivityResult(requestCode, resultCode, data);
                // implementation class has two method for use and checking result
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
        boolean result = super.onOptionsItemSelected(item);
        if (uiHelper != null) {
            // The helper is queried regardless of super's answer, and a true from either reports
            // the item as handled.
            result = uiHelper.onOptionsItemSelected(item) || result;
        }
        return result;
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
        if (uiHelper != null) uiHelper.onOptionsMenuClosed(menu);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        if (uiHelper != null) uiHelper.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean result = super.onContextItemSelected(item);
        if (uiHelper != null) {
            // Context items follow the same either-side rule as options items.
            result = uiHelper.onContextItemSelected(item) || result;
        }
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper's onDestroy comes after super's and is the last forwarded call before
        // onDetach.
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
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (uiHelper != null) uiHelper.onTrimMemory(level);
    }
}
