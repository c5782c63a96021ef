/*
 * Checks that UZAppUtil.getAppPref gives an activity and the application the same preferences. It
 * also checks that gsonBuilder returns a new builder on each call, so setting pretty printing on
 * one does not affect the next.
 */
package uz.dev.lib;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** UZAppUtil. */
@RunWith(RobolectricTestRunner.class)
public class UZAppUtilTest {

    @Test
    public void appPrefIsSharedAndBuildersAreFresh() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // commit writes synchronously, so the read through the application just below sees the
        // value.
        UZAppUtil.getAppPref(activity).edit().putString("k", "v").commit();
        assertEquals("v", UZAppUtil.getAppPref(app).getString("k", null));

        assertNotSame(UZAppUtil.gsonBuilder(), UZAppUtil.gsonBuilder());
        UZAppUtil.gsonBuilder().setPrettyPrinting();
        // Compact output shows that the setPrettyPrinting on the earlier builder did not carry
        // over.
        assertEquals("{\"a\":1}", UZAppUtil.gsonBuilder().create().toJson(Collections.singletonMap("a", 1)));
    }
}
