/*
 * Composite helper for a fragment. The shared UiHelper callbacks go through BaseUiHelper, while
 * the fragment-only callbacks go to the subset of children that implement FragmentUiHelper, in
 * registration order. That subset is built in the constructors and grows through addUiHelper only
 * when the base accepts the new helper. Children that do not implement FragmentUiHelper receive
 * none of the fragment-only calls.
 */
package uz.dev.lib.uihelper.base;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import uz.dev.lib.uihelper.FragmentUiHelper;
import uz.dev.lib.uihelper.UiHelper;

public class BaseFragmentUiHelper extends BaseUiHelper implements FragmentUiHelper {
    protected Fragment fragment;
    /**
     * A separate list from uiHelpers; BaseUiHelper.onDestroy clears uiHelpers but does not touch
     * this list.
     */
    protected final List<FragmentUiHelper> fragmentUiHelpers;

    /**
     * The list becomes the UiHelper list itself, not a copy, so addUiHelper also adds to the
     * caller's list; its entries also go to BaseLifecycleHelper.
     */
    public BaseFragmentUiHelper(Fragment fragment, List<UiHelper> uiHelpers) {
        // toArray fills the lifecycle list with the entries present now. A helper the caller later
        // puts straight into its list reaches the UiHelper callbacks, but not the configuration
        // and memory callbacks or this fragment list.
        super(uiHelpers, uiHelpers.toArray(new UiHelper[0]));
        fragmentUiHelpers = new ArrayList<>();
        this.fragment = fragment;
        for (UiHelper uiHelper: uiHelpers) {
            if (uiHelper instanceof FragmentUiHelper) {
                fragmentUiHelpers.add((FragmentUiHelper) uiHelper);
            }
        }
    }

    /**
     * Filters the same way as the list constructor, but here the base builds its lists from the
     * array.
     */
    public BaseFragmentUiHelper(Fragment fragment, UiHelper... uiHelpers) {
        super(uiHelpers);
        fragmentUiHelpers = new ArrayList<>();
        this.fragment = fragment;
        for (UiHelper uiHelper: uiHelpers) {
            if (uiHelper instanceof FragmentUiHelper) {
                fragmentUiHelpers.add((FragmentUiHelper) uiHelper);
            }
        }
    }

    @Override
    public boolean addUiHelper(UiHelper uiHelper) {
        // A helper already registered is rejected by the base, so it is not appended to the
        // fragment list again.
        if (super.addUiHelper(uiHelper)) {
            if (uiHelper instanceof FragmentUiHelper) {
                fragmentUiHelpers.add((FragmentUiHelper) uiHelper);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        // Only helpers that implement FragmentUiHelper are called, in the order they were
        // registered.
        for (FragmentUiHelper uiHelper: fragmentUiHelpers) {
            uiHelper.onAttach(activity);
        }
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        for (FragmentUiHelper uiHelper: fragmentUiHelpers) {
            uiHelper.onInflate(activity, attrs, savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        for (FragmentUiHelper uiHelper: fragmentUiHelpers) {
            uiHelper.onViewCreated(view, savedInstanceState);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        for (FragmentUiHelper uiHelper: fragmentUiHelpers) {
            uiHelper.onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        for (FragmentUiHelper uiHelper: fragmentUiHelpers) {
            uiHelper.onViewStateRestored(savedInstanceState);
        }
    }

    @Override
    public void onDestroyView() {
        for (FragmentUiHelper uiHelper: fragmentUiHelpers) {
            uiHelper.onDestroyView();
        }
    }

    @Override
    public void onDetach() {
        for (FragmentUiHelper uiHelper: fragmentUiHelpers) {
            uiHelper.onDetach();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        for (FragmentUiHelper uiHelper: fragmentUiHelpers) {
            // Every fragment helper receives the same menu and inflater, one after another.
            uiHelper.onCreateOptionsMenu(menu, inflater);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        for (FragmentUiHelper uiHelper: fragmentUiHelpers) {
            uiHelper.onPrepareOptionsMenu(menu);
        }
    }

    @Override
    public void onDestroyOptionsMenu() {
        for (FragmentUiHelper uiHelper: fragmentUiHelpers) {
            // Forwarded to the same fragment subset as menu creation.
            uiHelper.onDestroyOptionsMenu();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        for (FragmentUiHelper uiHelper: fragmentUiHelpers) {
            // hidden is passed through unchanged to every fragment helper.
            uiHelper.onHiddenChanged(hidden);
        }
    }

}
