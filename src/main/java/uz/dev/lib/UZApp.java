/*
 * Configures app-wide library state once at startup by setting the logging switch and the toast
 * layout resource, then passing the application to Tnk.applicationStarted.
 */
package uz.dev.lib;

import android.app.Application;

import uz.dev.lib.ad.tnk.Tnk;
import uz.dev.lib.util.LogUtil;
import uz.dev.lib.util.ToastUtil;

public class UZApp {

    public static void onCreate(Application application, boolean logging, int toastLayout) {
        LogUtil.setLogging(logging);
        ToastUtil.setLayout(toastLayout);
        Tnk.applicationStarted(application);
    }
}
