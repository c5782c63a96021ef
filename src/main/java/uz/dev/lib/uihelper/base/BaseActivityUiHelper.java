/*
 * Composite helper for an activity. Besides BaseUiHelper's forwarding, it keeps a second list
 * holding the children that implement ActivityUiHelper, and forwards options-menu creation and
 * preparation to those. The list is filled from the constructor arguments and by addUiHelper,
 * which adds only after the base accepts the helper.
 */
package uz.dev.lib.uihelper.base;

import android.app.Activity;
import android.view.Menu;

import java.util.ArrayList;
import java.util.List;

import uz.dev.lib.uihelper.ActivityUiHelper;
import uz.dev.lib.uihelper.UiHelper;

public class BaseActivityUiHelper extends BaseUiHelper implements ActivityUiHelper {
    protected final Activity activity;
    protected final List<ActivityUiHelper> activityUiHelpers;

    public BaseActivityUiHelper(Activity activity, UiHelper... uiHelpers) {
        super(uiHelpers);
        activityUiHelpers = new ArrayList<>();
        this.activity = activity;
        for (UiHelper uiHelper: uiHelpers) {
            if (uiHelper instanceof ActivityUiHelper) {
                activityUiHelpers.add((ActivityUiHelper) uiHelper);
            }
        }
    }
    
    @Override
    public boolean addUiHelper(UiHelper uiHelper) {
        // The base rejects a helper already registered, so that helper is not added to the
        // activity list a second time.
        if (super.addUiHelper(uiHelper)) {
            if (uiHelper instanceof ActivityUiHelper) {
                activityUiHelpers.add((ActivityUiHelper) uiHelper);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = false;
        for (ActivityUiHelper uiHelper: activityUiHelpers) {
            // The child is called before the OR, so every helper runs even after one has returned
            // true; the result is true if any helper returned true.
            result = uiHelper.onCreateOptionsMenu(menu) || result;
        }
        return result;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result = false;
        for (ActivityUiHelper uiHelper: activityUiHelpers) {
            result = uiHelper.onPrepareOptionsMenu(menu) || result;
        }
        return result;
    }

}
