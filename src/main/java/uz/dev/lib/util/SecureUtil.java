package uz.dev.lib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Secure Util
 *
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class SecureUtil {


    /**
     * Get Google Advertising ID in background
     *
     * @param context      The {@link android.content.Context Context}.
     * @param callbackThis The {@link SecureUtil.AdvertisingIdListener AdvertisingIdListener} implementation.
     */
    public static void getAdvertiseID(Context context, AdvertisingIdListener callbackThis) {
        Thread thread = new AdvertisingIdThread(context, callbackThis);
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Generates a device ID key
     *
     * @param context The context for the query
     * @return A device ID
     */
    public static String getUniqueId(Context context) {
        String uniqueID;
        // Get IMEI; without the phone-state permission it throws, and the fallbacks below are used
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            if (!TextUtils.isEmpty(uniqueID = tm.getDeviceId())) {
                return uniqueID;
            }
        } catch (SecurityException e) {
        }

        // Get MAC Address; 02:00:00:00:00:00 is the placeholder that every device gives since Android 6
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (!TextUtils.isEmpty(uniqueID = wm.getConnectionInfo().getMacAddress()) && !"02:00:00:00:00:00".equals(uniqueID)) {
            return "MAC_" + uniqueID;
        }

        // Get Android ID
        if (!TextUtils.isEmpty(uniqueID = android.provider.Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID))) {
            return "AND_" + uniqueID;
        }

        // Get timestamp
        SharedPreferences prefs = context.getSharedPreferences("TIME_UNIQUE_ID", Context.MODE_PRIVATE);
        uniqueID = prefs.getString("TIME_UNIQUE_ID", null);
        if (TextUtils.isEmpty(uniqueID)) {
            uniqueID = "TIM_" + System.currentTimeMillis();
            prefs.edit().putString("TIME_UNIQUE_ID", uniqueID).apply();
        }

        return uniqueID;
    }


    /**
     * Private method for SecretKey generation
     *
     * @return The secret key for basic encryption operations
     */
    private static Key createSecretKey() throws UnsupportedEncodingException {
        byte[] encode_bit = "REPLACE_WITH_SECRET_KEY".getBytes("UTF-8");
        int min = Math.min(encode_bit.length, 32);

        byte[] secretKeyString = new byte[32];
        System.arraycopy(encode_bit, 0, secretKeyString, 0, min);
        return new SecretKeySpec(secretKeyString, "AES");
    }


    public static byte[] stringToBytes(String param) {
        if (!TextUtils.isEmpty(param)) {
            try {
                return param.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) { }
        }

        return new byte[0];
    }



    public static String bytesToString(byte[] encodedBytes) {
        if (encodedBytes != null && encodedBytes.length > 0) {
            try {
                return new String(encodedBytes, "UTF-8");
            } catch (UnsupportedEncodingException e) { }
        }

        return "";
    }



    public static String enc(String param)throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        /*
        Encrypts the value using the AES algorithm
         */
        if (TextUtils.isEmpty(param)) {
            return "";
        }

        Key secretKey = createSecretKey();

        Cipher aesCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aesCipher.init(Cipher.ENCRYPT_MODE, secretKey);

        byte[] bytes = aesCipher.doFinal(param.getBytes());
        return bytesToString(Base64.encode(bytes, Base64.DEFAULT));
    }


    public static String dec(String param) throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        /*
        Decrypts the value using the AES algorithm
         */
        if (TextUtils.isEmpty(param)) {
            return "";
        }

        Key secretKey = createSecretKey();

        Cipher aesCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aesCipher.init(Cipher.DECRYPT_MODE, secretKey);

        byte[] bytes = Base64.decode(param, Base64.DEFAULT);
        return bytesToString(aesCipher.doFinal(bytes));
    }


    /**
     * {@link SecureUtil#getAdvertiseID(android.content.Context, AdvertisingIdListener) SecureUtil.getAdvertiseID()} 과 함께 사용되는 리스너
     * {@link SecureUtil#getAdvertiseID(android.content.Context, AdvertisingIdListener) SecureUtil.getAdvertiseID()} 를 참고한다
     */
    public interface AdvertisingIdListener {
        void onReturn(String advertisingId, boolean isLimited, Exception e);
    }

}
