/*
 * Each call creates a Handler on the main looper, and the runnable is queued to run later, even
 * when the caller is already on the main thread.
 */
package com.example.yiqi_kaluo.network;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程上运行
 * */
public class MyPost {

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
