/*
 * Extends LifecycleHelper with the Android Service callbacks for binding, creation, start
 * commands, unbinding, rebinding and task removal.
 */
package uz.dev.lib.uihelper;

import android.content.Intent;
import android.os.IBinder;

public interface ServiceLifecycleHelper extends LifecycleHelper {
    IBinder onBind(Intent intent);
    void onCreate();
    void onRebind(Intent intent);
    int onStartCommand(Intent intent, int flags, int startId);

    boolean onUnbind(Intent intent);

    void onTaskRemoved(Intent rootIntent);
}
