/*
 * Receiver for timezone changes, manual clock changes and the per-minute tick. Android delivers
 * the tick only to receivers registered at runtime, as register does.
 */
package uz.dev.lib.receiver;

import android.content.Intent;

public class TimeChangedReceiver extends AbsBroadcastReceiver {

    public TimeChangedReceiver(ActionReceiver actionReceiver) {
        super(actionReceiver,
                Intent.ACTION_TIMEZONE_CHANGED,
                Intent.ACTION_TIME_TICK,
                Intent.ACTION_TIME_CHANGED);
    }
}
