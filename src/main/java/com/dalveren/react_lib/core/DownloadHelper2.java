package com.dalveren.react_lib.core;

import android.content.Context;

/**
 * Entry of the file downloader: {@link #init(Context)} holds the application context the
 * download service and its tasks are started with.
 */
public class DownloadHelper2 {

    private static volatile DownloadHelper2 instance;

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static DownloadHelper2 getInstance() {
        if (instance == null) {
            synchronized (DownloadHelper2.class) {
                if (instance == null) {
                    instance = new DownloadHelper2();
                }
            }
        }
        return instance;
    }
}
