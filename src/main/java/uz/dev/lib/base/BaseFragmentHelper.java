/*
 * Static helpers shared by BaseFragment and BaseDialogFragment, plus the interface both implement,
 * which adds a helper factory, runOnUiThread and a typed findViewById to FragmentUiHelper.
 */
package uz.dev.lib.base;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;

import uz.dev.lib.uihelper.FragmentUiHelper;
import uz.dev.lib.util.RecycleUtil;

public class BaseFragmentHelper {

    public static void onDestroyView(Fragment fragment) {
        RecycleUtil.recursiveRecycle(fragment.getView());
    }


    public static void runOnUiThread(Fragment fragment, Runnable action) {
        // getActivity() is null once the fragment is detached, which makes this call throw.
        fragment.getActivity().runOnUiThread(action);
    }

    public static interface BaseFragmentInterface extends FragmentUiHelper {

        FragmentUiHelper createUiHelper(Activity activity);

        void runOnUiThread(Runnable action);

        <V extends View> V findViewById(int id);

    }

}
