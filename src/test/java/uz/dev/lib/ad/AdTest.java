/*
 * Checks Tnk and BannerContainer. Tnk's user-name lookup runs once, its point callback runs on the
 * main looper, and show opens a dialog. BannerContainer asks for the test or live client id
 * according to test mode, keeps the AdMob banner hidden until the other ad fails, and hides it
 * again once that ad loads. The calls list is shared by the counting context, the container's
 * settings and the AdMob listener, so assertions read it as one ordered record.
 */
package uz.dev.lib.ad;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;

import com.skplanet.tad.AdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import uz.dev.lib.ad.tnk.Tnk;

/** Tnk and BannerContainer against the ad stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh activity and an empty
     * calls list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<>();

    /**
     * Builds a container whose two client-id getters record "test" or "live" in calls, so the
     * tests can see which one was asked.
     */
    private BannerContainer container(boolean testMode) {
        return new BannerContainer(activity, new BannerContainerInterface() {
            public boolean isTestMode() { return testMode; }
            public String getAdMobAdUnitId() { return "unit"; }
            public List<String> getTestDeviceIds() { return null; }
            public String getTAdClientId() { calls.add("live"); return "live"; }
            public String getTAdTestClientId() { calls.add("test"); return "test"; }
        });
    }

    @Test
    public void tnkPointsDialogAndUserNameOnce() throws Exception {
        // userNameSet is static, so it is reset by reflection to make the once-only check start
        // fresh whatever ran before.
        Field set = Tnk.class.getDeclaredField("userNameSet");
        set.setAccessible(true);
        set.set(null, false);
        // Counts getSystemService lookups, to tell whether checkUserName did any work.
        Context counting = new ContextWrapper(activity) {
            @Override
            public Object getSystemService(String name) {
                calls.add(name);
                return super.getSystemService(name);
            }
        };
        Tnk.checkUserName(counting);
        int first = calls.size();
        assertTrue(first > 0);
        // A second call must add no lookups, since the user name is already set.
        Tnk.checkUserName(counting);
        assertEquals(first, calls.size());

        // The -1 marker shows the callback has not run yet, because getPoint delivers only after
        // the main looper is idled.
        int[] point = {-1};
        Tnk.getPoint(activity, p -> {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            point[0] = p;
        });
        assertEquals(-1, point[0]);
        ShadowLooper.idleMainLooper();
        // After idling, the callback has run on the main looper and delivered a point of 0.
        assertEquals(0, point[0]);

        Tnk.show(activity, "Offers");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void tadFailureShowsAdMobAndLoadHidesIt() throws Exception {
        // In test mode only the test client id is asked for, and Banner reports test mode.
        container(true);
        assertTrue(Banner.isTestMode());
        assertEquals(List.of("test"), calls);
        calls.clear();
        BannerContainer container = container(false);
        View adMob = container.adMobBanner.getView();
        container.adMobBanner.setListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                calls.add("adMob " + errorCode);
            }
        });
        // Child 1 of the container is the other network's view, and the AdMob view starts GONE.
        com.skplanet.tad.AdView tad = (com.skplanet.tad.AdView) container.getChildAt(1);
        assertEquals(View.GONE, adMob.getVisibility());
        // After loadAd fails and the main looper is idled, the AdMob banner becomes visible.
        tad.loadAd();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, adMob.getVisibility());
        // A second idle delivers AdMob's own NO_FILL failure to the listener, and the entry is
        // removed so that only client-id calls stay in the list.
        ShadowLooper.idleMainLooper();
        assertTrue(calls.remove("adMob " + com.google.android.gms.ads.AdRequest.ERROR_CODE_NO_FILL));
        // The private listener is read by reflection so onAdLoaded can be called directly.
        Field listener = com.skplanet.tad.AdView.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((AdListener) listener.get(tad)).onAdLoaded();
        assertEquals(View.GONE, adMob.getVisibility());
        // Saving instance state must not show the AdMob banner again.
        container.onSaveInstanceState(new android.os.Bundle());
        assertEquals(View.GONE, adMob.getVisibility());
        // In live mode the container asked for the live client id exactly once.
        assertEquals(List.of("live"), calls);
    }
}
