/*
 * Reads this app's version from its own package info and tells whether the device draws an
 * on-screen navigation bar and how tall it is. The version and height lookups give "" or 0 instead
 * of failing.
 */
package com.daltetix.uumall;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.ViewConfiguration;

public class DeviceUtilx {

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getVerCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * A device without a hardware menu key shows the navigation bar on screen.
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        return !ViewConfiguration.get(context).hasPermanentMenuKey();
    }

    public static int getNavigationBarHeight(Context context) {
        // Looked up by name among the platform's dimens; getIdentifier gives 0 when none exists,
        // so the height is then 0.
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
