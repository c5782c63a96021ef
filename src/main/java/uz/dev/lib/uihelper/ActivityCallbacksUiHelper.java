/*
 * Turns application-wide activity lifecycle callbacks into UiHelper callbacks for a single
 * activity. Each callback compares the reported activity by reference with the one given to the
 * constructor and forwards to the matching UiHelper method only on a match. Callbacks for any
 * other activity are ignored. The class is abstract because the UiHelper methods themselves are
 * left to subclasses.
 */
package uz.dev.lib.uihelper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public abstract class ActivityCallbacksUiHelper implements Application.ActivityLifecycleCallbacks, UiHelper {
    /**
     * The activity whose events are forwarded; it is compared with ==, so only this exact instance
     * triggers forwarding.
     */
    private final Activity activity;

    protected ActivityCallbacksUiHelper(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (this.activity == activity) onCreate(savedInstanceState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (this.activity == activity) onStart();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (this.activity == activity) onResume();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (this.activity == activity) onPause();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (this.activity == activity) onStop();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (this.activity == activity) onSaveInstanceState(outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.activity == activity) onDestroy();
    }
}
