/*
 * Callbacks common to activities, fragments and services: destruction, configuration changes and
 * memory pressure.
 */
package uz.dev.lib.uihelper;

import android.content.res.Configuration;

public interface LifecycleHelper {
    void onDestroy();
    void onConfigurationChanged(Configuration newConfig);
    void onLowMemory();
    void onTrimMemory(int level);
}
