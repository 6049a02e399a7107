package com.daltetix.uumall;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the static helpers (SharedPreferencesUtil, SystemUtil).
 */
public class MApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
