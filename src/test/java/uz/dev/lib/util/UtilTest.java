/*
 * Covers the static helpers of the util package against Robolectric shadows: toasts, logging,
 * intents, calendar parsing, encoding and device ids, mobile data, remote view alpha, text and
 * unit math, view recycling, preference writes and notification access settings. Each test drives
 * a helper and then reads the outcome from a shadow, such as the latest toast, the log records for
 * the UZDev tag, the next started activity or the package manager's resolve table.
 */
package uz.dev.lib.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import uz.dev.lib.R;
import uz.dev.lib.UZConstants;

/** The util classes of uz.dev.lib.util. */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance per test, so each test gets its own set-up activity to start
     * intents from.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static String text(Toast toast) {
        // Both the chosen layout and the bundled one are expected to hold the message in
        // android.R.id.text1.
        return ((TextView) toast.getView().findViewById(android.R.id.text1)).getText().toString();
    }

    @Test
    public void toastUsesLayoutAndRetriesOnUiThread() throws Exception {
        // The layout setting is static and stays in effect for later toasts until it is changed.
        ToastUtil.setLayout(android.R.layout.simple_list_item_1);
        Toast toast = ToastUtil.showLong(app, "hi");
        assertEquals("hi", text(toast));
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
        assertSame(toast, ShadowToast.getLatestToast());

        // Layout 0 selects the bundled layout, whose background is the razz_berry color.
        ToastUtil.setLayout(0);
        toast = ToastUtil.show(app, "bundled");
        assertEquals(app.getColor(R.color.razz_berry), ((ColorDrawable) toast.getView().getBackground()).getColor());

        Toast[] shown = new Toast[2];
        Thread thread = new Thread(() -> {
            shown[0] = ToastUtil.show(activity, "custom");
            shown[1] = ToastUtil.showDefault(app, "plain");
        });
        thread.start();
        thread.join();
        // Called off the main thread, both helpers return null instead of a toast.
        assertNull(shown[0]);
        assertNull(shown[1]);
        ShadowLooper.idleMainLooper();
        assertEquals("custom", text(ShadowToast.getLatestToast()));
        // Four calls produce only three toasts, the last being "custom". The showDefault call from
        // the worker thread adds none, while the custom toast appears once the looper idles.
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void logPrefixesCallerAndStopsWhenDisabled() {
        LogUtil.setLogging(true);
        // The line number is taken on the same source line as getPositionString, so the expected
        // "Class.method():line" text matches exactly.
        int line = new Throwable().getStackTrace()[0].getLineNumber(); String position = LogUtil.getPositionString(); LogUtil.pw("a", 1);
        assertEquals("UtilTest.logPrefixesCallerAndStopsWhenDisabled():" + line, position);
        RuntimeException error = new RuntimeException();
        LogUtil.pe(error, "b");
        LogUtil.setLogging(false);
        LogUtil.d("c");
        LogUtil.pi("d");
        LogUtil.pe(error);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UZDev");
        assertEquals(2, logs.size());
        // pw writes at warn level: the position, a space, and then its arguments joined by ", ".
        assertEquals(position + " a, 1", logs.get(0).msg);
        assertEquals(Log.WARN, logs.get(0).type);
        // After logging is disabled, none of d, pi or pe writes anything, which leaves two
        // records.
        assertSame(error, logs.get(1).throwable);
    }

    @Test
    public void intents() {
        Intent home = IntentUtil.goToHomeScreen();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        PackageInfo noLauncher = new PackageInfo();
        noLauncher.packageName = "x.nolauncher";
        shadowOf(app.getPackageManager()).installPackage(noLauncher);
        IntentUtil.startApplication(activity, "x.nolauncher");
        // A package with no launcher activity and a package that is not installed both start
        // nothing and throw nothing.
        IntentUtil.startApplication(activity, "x.notinstalled");
        assertNull(shadowOf(activity).getNextStartedActivity());
        IntentUtil.startApplication(activity, app.getPackageName());
        // The app's own package starts its launcher activity.
        assertEquals("uz.dev.app.noti.kakao.SettingsActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        assertEquals("market://details?id=uz.dev.app.noti.kakao", IntentUtil.linkToPlayStore(app).getDataString());
        // Spaces in the publisher name are percent-encoded as %20.
        assertEquals("market://search?q=pub:A%20B", IntentUtil.linkToPlayStoreWithPublisherName("A B").getDataString());
        Intent mail = IntentUtil.sendEmailToDeveloper(app);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + UZConstants.EMAIL, mail.getDataString());
        assertEquals("[KakaoTalk Badge]", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        Intent chooser = IntentUtil.createChooser(mail);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the very same mail intent instance.
        assertSame(mail, chooser.getParcelableExtra(Intent.EXTRA_INTENT));
    }

    @Test
    public void calendarParsesStrictlyAndFormats() {
        Calendar calendar = CalendarUtil.parse("yyyy-MM-dd HH:mm", "2020-02-29 13:05");
        assertEquals(2020, calendar.get(Calendar.YEAR));
        assertEquals(Calendar.FEBRUARY, calendar.get(Calendar.MONTH));
        assertEquals(13, calendar.get(Calendar.HOUR_OF_DAY));
        // Formatting returns a CharSequence. "mm" means minutes, so 13:05 gives 05.
        assertEquals("29.02.2020 05", CalendarUtil.format("dd.MM.yyyy mm", calendar).toString());
        // A null calendar yields the given fallback text.
        assertEquals("none", CalendarUtil.format(java.text.DateFormat.SHORT, null, "none"));
        // Parsing is strict. February 29 in the non-leap year 2021 is rejected in the same way as
        // text that does not match the pattern, both with IllegalArgumentException.
        for (String bad : new String[]{"2021-02-29 13:05", "garbage"}) {
            try {
                CalendarUtil.parse("yyyy-MM-dd HH:mm", bad);
                fail(bad);
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void secureRoundTripAndIds() throws Exception {
        String secret = SecureUtil.enc("hello world 123");
        assertNotEquals("hello world 123", secret);
        assertEquals("hello world 123", SecureUtil.dec(secret));
        // Empty input encodes to empty output.
        assertEquals("", SecureUtil.enc(""));

        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId("imei1");
        // With phone-state permission, the telephony device id is returned as is.
        assertEquals("imei1", SecureUtil.getUniqueId(app));
        shadowOf(telephony).setReadPhoneStatePermission(false);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1");
        // Without that permission, the id falls back to ANDROID_ID with an "AND_" prefix.
        assertEquals("AND_a1", SecureUtil.getUniqueId(app));

        CountDownLatch latch = new CountDownLatch(1);
        Object[] got = new Object[4];
        SecureUtil.getAdvertiseID(app, (id, limited, e) -> {
            got[0] = id;
            got[1] = limited;
            got[2] = e;
            got[3] = Thread.currentThread();
            latch.countDown();
        });
        // The callback runs on a worker thread, so the test waits up to two seconds for it.
        assertTrue(latch.await(2, TimeUnit.SECONDS));
        assertNull(got[0]);
        assertEquals(true, got[1]);
        // Without Play services, the callback gets a null id, limited tracking set to true and the
        // not-available exception, and it runs on an AdvertisingIdThread.
        assertTrue(got[2] instanceof GooglePlayServicesNotAvailableException);
        assertTrue(got[3] instanceof AdvertisingIdThread);
    }

    @Test
    public void mobileDataReadsTelephonyAndSetterIsGone() throws Exception {
        MobileDataManager manager = new MobileDataManager((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow must map the default data subscription to this manager before the
        // data-enabled state can be read.
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId(), telephony);
        shadowOf(telephony).setDataEnabled(true);
        assertTrue(manager.getMobileDataEnabled());
        shadowOf(telephony).setDataEnabled(false);
        assertFalse(manager.getMobileDataEnabled());
        try {
            manager.setMobileDataEnabled(true);
            // setMobileDataEnabled throws NoSuchMethodException.
            fail();
        } catch (NoSuchMethodException expected) {
        }
    }

    @Test
    public void remoteViewsAlphaIsClampedPercentage() {
        int[] percents = {-5, 0, 50, 100, 150};
        // Percentages are clamped to 0..100 and then scaled to 0..255. 50 gives 127, so the
        // fractional 127.5 is dropped.
        int[] alphas = {0, 0, 127, 255, 255};
        for (int i = 0; i < percents.length; i++) {
            RemoteViews views = new RemoteViews(app.getPackageName(), android.R.layout.activity_list_item);
            RemoteViewsUtil.setImageViewAlpha(views, android.R.id.icon, percents[i]);
            View applied = views.apply(app, new FrameLayout(app));
            assertEquals(alphas[i], ((ImageView) applied.findViewById(android.R.id.icon)).getImageAlpha());
        }
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void simpleTextLimitAndUnits() {
        // A tail longer than the limit is cut to the limit, with no ellipsis and no head.
        assertEquals("FOO", SimpleUtil.makeTextWithLimitedLength("head", "FOOT", 3, null, "..."));
        assertEquals("head ft", SimpleUtil.makeTextWithLimitedLength("head", "ft", 10, " ", ".."));
        // headline, a space and ft need 11 characters but only 8 fit, so the head keeps 8 - 2 - 1
        // - 2 = 3 characters before the ellipsis: "hea.. ft".
        assertEquals("hea.. ft", SimpleUtil.makeTextWithLimitedLength("headline", "ft", 8, " ", ".."));
        // With limit 5 the head would get 5 - 2 - 1 - 3 = -1 characters, so only the tail remains.
        assertEquals("ft", SimpleUtil.makeTextWithLimitedLength("headline", "ft", 5, " ", "..."));
        // All-null input gives an empty string.
        assertEquals("", SimpleUtil.makeTextWithLimitedLength(null, null, 5, null, null));
        android.content.res.Resources res = app.getResources();
        // xhdpi means density 2, so 10 dp is 20 px. sp gives the same result at the default font
        // scale.
        assertEquals(20f, SimpleUtil.dpToPx(res, 10), 0.01f);
        assertEquals(10f, SimpleUtil.pxToDp(res, 20), 0.01f);
        assertEquals(20f, SimpleUtil.spToPx(res, 10), 0.01f);
        assertEquals(10f, SimpleUtil.pxToSp(res, 20), 0.01f);
    }

    @Test
    public void recursiveRecycle() {
        class Clearable extends View implements RecycleUtil.MemoryClearable {
            int cleared;

            Clearable() {
                super(app);
            }

            @Override
            public void clearMemory() {
                cleared++;
            }
        }
        FrameLayout root = new FrameLayout(app);
        ImageView image = new ImageView(app);
        image.setImageDrawable(new ColorDrawable());
        ListView list = new ListView(app);
        list.setAdapter(new ArrayAdapter<>(app, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        // Measuring and laying out makes the list create a row for each of its two items.
        list.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 400);
        Clearable clearable = new Clearable();
        root.addView(image);
        root.addView(list);
        root.addView(clearable);
        assertEquals(2, list.getChildCount());

        RecycleUtil.recursiveRecycle(root);
        // The root's children are detached.
        assertEquals(0, root.getChildCount());
        assertNull(image.getDrawable());
        // The list's own rows are left in place.
        assertEquals(2, list.getChildCount());
        // clearMemory runs exactly once for the MemoryClearable child.
        assertEquals(1, clearable.cleared);
    }

    @Test
    public void preferencesPutEachTypeAndNullRemoves() {
        SharedPreferences prefs = app.getSharedPreferences("t", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        Object[] values = {1, true, "s", 2L, 1.5f, Collections.singleton("x")};
        // int, boolean, String, long, float and a string set are each stored with their own type.
        for (int i = 0; i < values.length; i++) SharedPreferencesUtil.put(editor, "k" + i, values[i]);
        SharedPreferencesUtil.put(editor, "d", 1.5d);
        editor.commit();
        for (int i = 0; i < values.length; i++) assertEquals(values[i], prefs.getAll().get("k" + i));
        // A double is not a supported type and is not stored.
        assertFalse(prefs.contains("d"));
        // Null removes the key. The same editor is reused after the first commit.
        SharedPreferencesUtil.put(editor, "k2", null);
        editor.commit();
        assertFalse(prefs.contains("k2"));
    }

    @Test
    public void notificationAccessFallsBackToSecurityThenSettings() {
        // Starting an activity that nothing resolves now fails, so each helper call can only
        // succeed through the resolvers added so far.
        shadowOf(app).checkActivities(true);
        String[] actions = {Settings.ACTION_SETTINGS, Settings.ACTION_SECURITY_SETTINGS, NotificationUtil.ACTION_NOTIFICATION_LISTENER_SETTINGS};
        for (String action : actions) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new android.content.pm.ActivityInfo();
            info.activityInfo.packageName = "com.android.settings";
            info.activityInfo.name = action;
            // Each pass adds one more resolvable screen, in the order general settings, security
            // settings, notification listener settings.
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(action), info);
            NotificationUtil.openNotificationAccessSettings(activity);
            // The started action is always the newest one added, so the helper prefers the
            // listener settings, then the security settings, then the general settings.
            assertEquals(action, shadowOf(activity).getNextStartedActivity().getAction());
        }
    }
}
