package uz.dev.lib.util;

import android.net.ConnectivityManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Util class for Android's Mobile Data connection.
 */
@SuppressWarnings("WeakerAccess")
public class MobileDataManager {

    /**
     * The FQDN of this action is "android.intent.action.ANY_DATA_STATE"
     * Can be used for receiving data connection state.
     */
    public static final String ACTION_ANY_DATA_CONNECTION_STATE_CHANGED = "android.intent.action.ANY_DATA_STATE";

    private final ConnectivityManager connectivityManager;

    private Method setMobileDataMethod = null;
    private Method getMobileDataMethod = null;


    /**
     * @param connectivityManager A {@link android.net.ConnectivityManager ConnectivityManager} instance.
     */
    public MobileDataManager(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }


    /**
     * Gets the ConnectivityManager.setMobileDataEnabled(boolean) method via reflection.
     * This implementation caches method object in member {@link #setMobileDataMethod setMobileDataMethod}.
     */
    private Method getSetMobileDataMethod() throws NoSuchMethodException {
        if (setMobileDataMethod == null) {
            setMobileDataMethod = ConnectivityManager.class.getMethod("setMobileDataEnabled", Boolean.TYPE);
        }
        return setMobileDataMethod;
    }

    /**
     * Gets the ConnectivityManager.getMobileDataEnabled() method via reflection.
     * This implementation caches method object in member {@link #getMobileDataMethod getMobileDataMethod}.
     */
    private Method getGetMobileDataMethod() throws NoSuchMethodException {
        if (getMobileDataMethod == null) {
            getMobileDataMethod = ConnectivityManager.class.getMethod("getMobileDataEnabled");
        }
        return getMobileDataMethod;
    }


    public boolean getMobileDataEnabled() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method getMobileDataEnabledMethod = getGetMobileDataMethod();
        //noinspection ConstantConditions
        getMobileDataEnabledMethod.setAccessible(true);
        return (Boolean) getMobileDataEnabledMethod.invoke(connectivityManager);
    }

    /**
     * @param enabled Pass true to enable data connection, false to disable
     */
    public void setMobileDataEnabled(boolean enabled) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method setMobileDataEnabledMethod = getSetMobileDataMethod();
        //noinspection ConstantConditions
        setMobileDataEnabledMethod.setAccessible(true);
        setMobileDataEnabledMethod.invoke(connectivityManager, enabled);
    }
}
