/*
 * Holds a list of LifecycleHelpers and forwards each of the four lifecycle callbacks to all of
 * them in list order. addHelper adds a helper only if it is not already present. onDestroy
 * forwards the call and then empties the list, so later callbacks reach no one until helpers are
 * added again.
 */
package uz.dev.lib.uihelper.base;

import android.content.res.Configuration;

import java.util.List;

import uz.dev.lib.uihelper.LifecycleHelper;
import uz.dev.lib.util.CollectionUtil;

public class BaseLifecycleHelper implements LifecycleHelper {
    protected final List<LifecycleHelper> helpers;

    public BaseLifecycleHelper(LifecycleHelper... helpers) {
        this.helpers = CollectionUtil.newArrayList(helpers);
    }

    public boolean addHelper (LifecycleHelper helper) {
        // contains uses equals, so a helper equal to one already registered is rejected and false
        // is returned.
        if (helpers.contains(helper)) return false;
        helpers.add(helper);
        return true;
    }

    @Override
    public void onDestroy() {
        for (LifecycleHelper helper: helpers) {
            helper.onDestroy();
        }
        // Clearing happens after every helper has received onDestroy.
        helpers.clear();
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        for (LifecycleHelper helper: helpers) {
            // Every registered helper receives the same configuration object.
            helper.onConfigurationChanged(newConfig);
        }
    }
    
    @Override
    public void onLowMemory() {
        for (LifecycleHelper helper: helpers) {
            helper.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        for (LifecycleHelper helper: helpers) {
            helper.onTrimMemory(level);
        }
    }
}
