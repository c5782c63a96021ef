/*
 * Wraps the TnkSession ad SDK in static calls that make sure a user name is registered first.
 * applicationStarted enables SDK logging in test mode, starts the session and registers the name.
 * getPoint, show and action each go through checkUserName, which registers the name only while the
 * process-wide flag is still false.
 */
package uz.dev.lib.ad.tnk;

import android.app.Activity;
import android.content.Context;

import com.tnkfactory.ad.ServiceCallback;
import com.tnkfactory.ad.TnkSession;

import uz.dev.lib.util.SecureUtil;

public class Tnk {

    private static boolean userNameSet = false;
    private static boolean testMode = false;

    public static void setTestMode(boolean isTestMode) {
        Tnk.testMode = isTestMode;
    }

    public static boolean isTestMode() {
        return testMode;
    }

    public static void applicationStarted(Context context) {
        if (isTestMode()) {
            TnkSession.enableLogging(true);
        }

        TnkSession.applicationStarted(context);

        setUserName(context);

    }

    public static void setUserName(Context context) {
        String id = SecureUtil.getUniqueId(context);
        try {
            // The id is encoded with SecureUtil.enc; if that throws, the trace is printed and the
            // plain id is sent, and the flag is still set.
            id = SecureUtil.enc(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        TnkSession.setUserName(context, id);

        userNameSet = true;
    }

    public static void checkUserName(Context context) {
        if (!userNameSet) setUserName(context);
    }

    public static void getPoint(Context context, final OnGetPointListener onGetPointListener) {
        checkUserName(context);

        TnkSession.queryPoint(context, false, new ServiceCallback() {
            @Override
            public void onReturn(Context context, Object obj) {
                // The SDK hands back an Object, which is cast to Integer and unboxed for the
                // listener's int parameter.
                Integer point = (Integer) obj;
                onGetPointListener.onGetPoint(point);
            }
        });

    }

    public static void show(Activity activity, String message) {
        checkUserName(activity);

        // A null message selects the SDK overload that takes no message.
        if (message == null) {
            TnkSession.showAdList(activity);
        } else {
            TnkSession.showAdList(activity, message);
        }
    }

    public static void action(Context context, String action) {
        checkUserName(context);
        TnkSession.actionCompleted(context, action);

    }

    public static interface OnGetPointListener {
        public void onGetPoint(int point);
    }

}
