/*
 * DialogFragment base that adds a dismiss listener and forwards its callbacks to an optional
 * FragmentUiHelper, the same way BaseFragment does. The helper comes from createUiHelper in
 * onAttach, so each attach replaces it, and a null result leaves the DialogFragment superclass as
 * the only handler. Most forwarders call super first and then the helper; onDestroyView recycles
 * the view tree through BaseFragmentHelper before either. show uses the class name as the fragment
 * tag, and onDismiss tells the listener before the superclass runs its own dismiss handling.
 */
package uz.dev.lib.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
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

public class BaseDialogFragment extends DialogFragment implements BaseFragmentHelper.BaseFragmentInterface {

    /**
     * Callback for dismissal that receives this fragment instead of the DialogInterface.
     */
    public static interface OnDismissListener {

        public void onDismiss(BaseDialogFragment dialog);

    }

    private FragmentUiHelper uiHelper;

    /**
     * Null means nobody is told about dismissal.
     */
    private OnDismissListener dismissListener = null;

    public BaseDialogFragment() {
        super();
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
    }

    public void show(FragmentManager fragmentManager) {
        // Tags the transaction with the concrete subclass name, so all instances of one subclass
        // share a tag.
        super.show(fragmentManager, getClass().getName());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            // Called before super.onDismiss, so the listener runs before the superclass dismiss
            // handling.
            dismissListener.onDismiss(this);
        }
        super.onDismiss(dialog);
    }


    @Override
    public FragmentUiHelper createUiHelper(Activity activity) {
        return null;
    }

    @Override
    public void runOnUiThread(Runnable action) {
        // Posts through the host activity, so it requires the fragment to be attached.
        BaseFragmentHelper.runOnUiThread(this, action);
    }

    @Override
    public <Child extends View> Child findViewById(int id) {
        // Unchecked cast: the caller's expected type decides Child, and a mismatch throws
        // ClassCastException at the call site. getView() is null before onCreateView returns a
        // view and after the view is destroyed.
        return (Child) getView().findViewById(id);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A new helper is made on every attach, replacing the one from any earlier attach.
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
     * TargetApi marks this override as needing API 17, where onViewStateRestored first appeared.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (uiHelper != null) uiHelper.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The view tree is recycled before super.onDestroyView and before the helper hears of it,
        // so the helper's onDestroyView gets views that have already been through RecycleUtil.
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
        // Fires after onAttach, so a helper made there already receives onCreate.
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
    public boolean checkOnActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (uiHelper == null) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            // A true from the helper's check swallows the result entirely; false lets super and
            // then the helper's onActivityResult handle it.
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
            // The helper is called even when super returned true, and either one returning true
            // marks the item handled.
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
            // Same rule as options items: the helper always runs and a true from either side wins.
            result = uiHelper.onContextItemSelected(item) || result;
        }
        return result;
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
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (uiHelper != null) uiHelper.onTrimMemory(level);
    }
}
