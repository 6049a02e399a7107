/*
 * Times a callback on the calling thread and logs the elapsed wall-clock milliseconds under the
 * tag PerformUtilx.
 */
package com.daltetix.uumall;

import android.util.Log;

public class PerformUtilx {

    public static void countTime(CallBack callBack) {
        long currentTimeMillis = System.currentTimeMillis();
        // The callback runs synchronously, so the logged span covers all of its work; if it
        // throws, nothing is logged.
        callBack.doSometing();
        Log.i("PerformUtilx",String.format("方法使用时间 %d ms", System.currentTimeMillis() - currentTimeMillis));
    }

    public interface CallBack {
        void doSometing();
    }
}
