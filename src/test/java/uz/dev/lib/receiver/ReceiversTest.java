/*
 * Drives the receiver helpers through real broadcasts and content notifications in Robolectric,
 * idling the main looper so delivery happens before the assertions. Each case records what its
 * listener sees into a list and compares that list with the expected sequence.
 */
package uz.dev.lib.receiver;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

/**
 * AbsBroadcastReceiver, BluetoothStateChangedReceiver's extras and SystemContentObserver.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void receiverGetsOnlyItsActionsAndUnregistersQuietly() {
        List<String> got = new ArrayList<>();
        // The duplicate action collapses, leaving two actions in the filter.
        AbsBroadcastReceiver r = new AbsBroadcastReceiver((c, i, action) -> got.add(action), "a.ONE", "a.TWO", "a.ONE");
        IntentFilter filter = r.createIntentFilter();
        assertEquals(2, filter.countActions());
        assertTrue(filter.hasAction("a.ONE") && filter.hasAction("a.TWO"));
        r.register(app);
        app.sendBroadcast(new Intent("a.TWO"));
        // An action outside the filter must not reach the listener.
        app.sendBroadcast(new Intent("a.THREE"));
        ShadowLooper.idleMainLooper();
        assertEquals(asList("a.TWO"), got);
        // unregister returns null on success. On a second call it returns the platform's
        // IllegalArgumentException instead of throwing it.
        assertNull(r.unregister(app));
        assertTrue(r.unregister(app) instanceof IllegalArgumentException);
        // A receiver with no listener takes a matching broadcast without failing.
        new AbsBroadcastReceiver(null, "a.ONE").onReceive(app, new Intent("a.ONE"));
    }

    @Test
    public void bluetoothReceiverPassesStateThenPreviousState() {
        List<Integer> got = new ArrayList<>();
        // The listener receives the current state first, then the previous one.
        new BluetoothStateChangedReceiver((c, i, state, previous) -> got.addAll(asList(state, previous))).register(app);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON)
                .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_TURNING_ON));
        // With neither extra present, both values default to Integer.MIN_VALUE.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED));
        ShadowLooper.idleMainLooper();
        assertEquals(asList(BluetoothAdapter.STATE_ON, BluetoothAdapter.STATE_TURNING_ON, Integer.MIN_VALUE, Integer.MIN_VALUE), got);
    }

    @Test
    public void contentObserverPerNameNotifiesTheListener() {
        ContentResolver resolver = app.getContentResolver();
        List<Uri> got = new ArrayList<>();
        SystemContentObserver.OnContentChangeListener listener = (self, uri) -> got.add(uri);
        // A null handler registers nothing and yields null.
        assertNull(SystemContentObserver.registerReceiver(resolver, null, listener));
        // One observer is created per setting name, here two.
        List<ContentObserver> observers = SystemContentObserver.registerReceiver(resolver,
                new Handler(Looper.getMainLooper()), listener, Settings.System.SCREEN_BRIGHTNESS, Settings.System.VOLUME_RING);
        assertEquals(2, observers.size());
        Uri ring = Settings.System.getUriFor(Settings.System.VOLUME_RING);
        // Notifying only the ring volume URI reaches only its observer, which passes that URI to
        // the listener once.
        resolver.notifyChange(ring, null);
        ShadowLooper.idleMainLooper();
        assertEquals(asList(ring), got);
    }
}
