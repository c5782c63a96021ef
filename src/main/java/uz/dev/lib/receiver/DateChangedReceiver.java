/*
 * Receiver that shares one callback between date changes and timezone changes. The action argument
 * tells the two apart.
 */
package uz.dev.lib.receiver;

import android.content.Intent;

public class DateChangedReceiver extends AbsBroadcastReceiver {

    public DateChangedReceiver(ActionReceiver actionReceiver) {
        super(actionReceiver, Intent.ACTION_DATE_CHANGED, Intent.ACTION_TIMEZONE_CHANGED);
    }

}
