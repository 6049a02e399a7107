/*
 * Answers each detail through the application context that MApplication keeps. Phone-based values
 * go through telephony() and orEmpty, which turns any exception or null into "". The name,
 * version, package, locale and screen values are read directly.
 */
package com.daltetix.uumall;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * The app's and the device's details, on the application context; a value that the platform
 * refuses (phone identifiers need permissions that a normal app no longer gets) is "".
 */
public class SystemUtil {

    /**
     * Null until MApplication.onCreate has run, which every method here relies on.
     */
    private static Context context() {
        return MApplication.getContext();
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Any exception, such as a SecurityException for a missing permission, and a null result both
     * become "".
     */
    private static String orEmpty(Callable<String> value) {
        try {
            String result = value.call();
            return result == null ? "" : result;
        } catch (Exception e) {
            return "";
        }
    }

    public static String AppSignature() {
        return orEmpty(() -> {
            // MD5 of the first signing certificate as lowercase hex, two digits per byte: 0x0A
            // gives "0a" and -1 gives "ff", so 32 characters in all.
            byte[] cert = context().getPackageManager().getPackageInfo(PackgeName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(cert)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        });
    }

    public static String AppName() {
        return context().getApplicationInfo().loadLabel(context().getPackageManager()).toString();
    }

    /**
     * Uses DeviceUtilx, which gives 0 when the package lookup fails.
     */
    public static int VersionCode() {
        return DeviceUtilx.getVerCode(context());
    }

    public static String VersionName() {
        return DeviceUtilx.getVerName(context());
    }

    public static String PackgeName() {
        return context().getPackageName();
    }

    public static String IMEI() {
        return orEmpty(() -> telephony().getDeviceId());
    }

    public static String IMSI() {
        return orEmpty(() -> telephony().getSubscriberId());
    }

    public static String Num() {
        return orEmpty(() -> telephony().getLine1Number());
    }

    public static String SN() {
        // From API 26 on, Build.getSerial needs a permission, so without it the SecurityException
        // gives ""; older versions read Build.SERIAL.
        return orEmpty(() -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL);
    }

    public static String SIM() {
        return orEmpty(() -> telephony().getSimSerialNumber());
    }

    public static String ID() {
        return orEmpty(() -> Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public static String MAC() {
        // A missing Wi-Fi service or missing connection info throws inside the lambda and also
        // gives "".
        return orEmpty(() -> ((WifiManager) context().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress());
    }

    public static String Country() {
        // Can be "" when the default locale names no country.
        return Locale.getDefault().getCountry();
    }

    public static String Language() {
        return Locale.getDefault().getLanguage();
    }

    public static int Height() {
        return context().getResources().getDisplayMetrics().heightPixels;
    }

    public static int Width() {
        return context().getResources().getDisplayMetrics().widthPixels;
    }
}
