/*
 * Checks that a helper registered for every activity in the application reacts only to the one
 * activity it was built with. Recorder logs the lifecycle callbacks by name and stubs the rest as
 * no-ops. It is registered on the application, and then an unrelated activity and the bound one
 * each run a full lifecycle.
 */
package uz.dev.lib.uihelper;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/**
 * ActivityCallbacksUiHelper turns application-wide callbacks into its own activity's lifecycle.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityCallbacksUiHelperTest {

    /**
     * Logs each lifecycle step it receives; the remaining methods only satisfy the helper
     * contract.
     */
    static class Recorder extends ActivityCallbacksUiHelper {
        final List<String> log = new ArrayList<>();

        Recorder(Activity activity) {
            super(activity);
        }

        public void onCreate(Bundle b) { log.add("create"); }
        public void onStart() { log.add("start"); }
        public void onResume() { log.add("resume"); }
        public void onPause() { log.add("pause"); }
        public void onSaveInstanceState(Bundle b) { log.add("save"); }
        public void onStop() { log.add("stop"); }
        public void onDestroy() { log.add("destroy"); }
        public boolean checkOnActivityResult(int r, int c, Intent d) { return false; }
        public void onActivityResult(int r, int c, Intent d) { }
        public boolean onOptionsItemSelected(MenuItem i) { return false; }
        public void onOptionsMenuClosed(Menu m) { }
        public void onCreateContextMenu(ContextMenu m, View v, ContextMenu.ContextMenuInfo i) { }
        public boolean onContextItemSelected(MenuItem i) { return false; }
        public void onConfigurationChanged(Configuration c) { }
        public void onLowMemory() { }
        public void onTrimMemory(int l) { }
    }

    @Test
    public void reactsOnlyToItsOwnActivity() {
        // Built but not set up, so the activity object exists for binding before any lifecycle
        // callback fires.
        ActivityController<Activity> own = Robolectric.buildActivity(Activity.class);
        Recorder recorder = new Recorder(own.get());
        // Registered on the application, so it receives every activity's callbacks and has to
        // filter them itself.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(recorder);
        Robolectric.buildActivity(Activity.class).setup().pause().saveInstanceState(new Bundle()).stop().destroy();
        // The other activity's whole lifecycle leaves the log empty.
        assertEquals(asList(), recorder.log);
        own.setup().pause().saveInstanceState(new Bundle()).stop().destroy();
        // The bound activity's steps arrive once each, in lifecycle order, including the save step
        // between pause and stop.
        assertEquals(asList("create", "start", "resume", "pause", "save", "stop", "destroy"), recorder.log);
    }
}
