/*
 * Compares the current thread's Looper with the main one. A thread without a Looper gets false.
 */
package com.dalveren.react_lib.core;

import android.os.Looper;

public class ThreadUtils3 {
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
