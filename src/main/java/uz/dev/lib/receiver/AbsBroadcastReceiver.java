/*
 * Base receiver that listens for a fixed set of broadcast actions and passes each delivered intent
 * to a single ActionReceiver callback. The constructor stores the action strings. register builds
 * an IntentFilter from them, and unregister removes the receiver again. Subclasses only choose the
 * actions and, where needed, wrap a typed listener in the callback.
 */
package uz.dev.lib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashSet;
import java.util.Set;

import uz.dev.lib.util.LogUtil;

public class AbsBroadcastReceiver extends BroadcastReceiver {

    ///////////////////////////////////////////////////
    // Interface
    ///////////////////////////////////////////////////
    public interface ActionReceiver {
        void onActionReceive(Context context, Intent intent, String action);
    }

    private final Set<String> actions;
    private final ActionReceiver actionReceiver;

    /**
     * A null actions array gives an empty set, so the filter matches nothing. Duplicate actions
     * collapse into one entry.
     */
    public AbsBroadcastReceiver(ActionReceiver actionReceiver, String... actions) {
        if (actions == null) {
            this.actions = new HashSet<>(); // empty
        } else {
            this.actions = new HashSet<>(actions.length);
            for (final String action : actions) {
                this.actions.add(action);
            }
        }

        // A null callback is replaced by a no-op, so onReceive can call it without checking for
        // null.
        if (actionReceiver == null) {
            this.actionReceiver = new ActionReceiver() {
                @Override
                public void onActionReceive(Context context, Intent intent, String action) {

                }
            };
        } else {
            this.actionReceiver = actionReceiver;
        }
    }

    public void register(Context context) {
        context.registerReceiver(this, createIntentFilter());
    }

    /**
     * Returns the exception thrown by unregisterReceiver instead of throwing it, for example when
     * the receiver is not registered. Null means the call succeeded.
     */
    public Exception unregister(Context context) {
        Exception exception = null;
        try {
            context.unregisterReceiver(this);
        } catch (Exception e) {
            exception = e;
        }
        return exception;
    }

    public IntentFilter createIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        for (String action : actions) {
            intentFilter.addAction(action);
        }
        return intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null intents are dropped, so callbacks always receive a non-null intent.
        if (intent != null) {
            final String action = intent.getAction();
            actionReceiver.onActionReceive(context, intent, action);
        }
    }

    /**
     * Returns the internal set itself, so any edits made through it change what later
     * createIntentFilter calls include.
     */
    public Set<String> getActionSet() {
        return actions;
    }

    ///////////////////////////////////////////////////
    // Static
    ///////////////////////////////////////////////////
    public static void showLog(Context context, Intent intent) {
        LogUtil.e(LogUtil.intentToString(intent));
    }

}
