/*
 * Watches named Settings.System entries and reports every change to one listener. registerReceiver
 * creates and registers a separate ContentObserver for each name, all sharing the listener and the
 * given Handler. It returns them so the caller can later pass each one to
 * unregisterContentObserver, since nothing here unregisters them.
 */
package uz.dev.lib.receiver;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

import uz.dev.lib.util.LogUtil;

public class SystemContentObserver {

    public interface OnContentChangeListener {
        void onContentChanged(boolean selfChange, Uri uri);
    }

    public static List<ContentObserver> registerReceiver(ContentResolver contentResolver, Handler handler,
                                                         final OnContentChangeListener listener, String... names) {
        // Null or empty names yield null rather than an empty list, so callers must check the
        // result before iterating.
        if (names == null || names.length < 1) {
            return null;
        }
        final List<ContentObserver> observerList = new ArrayList<>(names.length);
        for (final String name : names) {
            ContentObserver contentObserver = new ContentObserver(handler) {
                @Override
                public void onChange(boolean selfChange) {
                    listener.onContentChanged(selfChange, null);
                }

                @Override
                public void onChange(boolean selfChange, Uri uri) {
                    listener.onContentChanged(selfChange, uri);
                }
            };
            // Passing true also reports changes on URIs beneath the setting's URI.
            contentResolver.registerContentObserver(Settings.System.getUriFor(name), true, contentObserver);
            observerList.add(contentObserver);
        }
        return observerList;
    }

    public static void showLog(Context context, boolean selfChange, Uri uri) {
        LogUtil.e("self? " + selfChange + " uri: " + uri);
    }

}
