package com.dalveren.react_lib.core;

import android.content.Context;

import java.io.File;

/**
 * Core of the network diagnosis: holds its settings and keeps its records as files under
 * files/net_diagnosis; cleanData drops records older than the given number of days.
 */
public class AppEnv2 {

    public static final AppEnv2 instance = new AppEnv2();

    public static AppEnv2 getInstance() {
        return instance;
    }

    public Context context;
    public Resources2 resources;

    public void init(Context context, Resources2 resources) {
        this.context = context;
        this.resources = resources;
    }

    public Context getContext() {
        return context;
    }

    public Resources2 getConfig() {
        return resources;
    }

    public File getDataDir() {
        return new File(context.getFilesDir(), "net_diagnosis");
    }

    public void cleanData(int days) {
        File[] files = getDataDir().listFiles();
        if (files == null) {
            return;
        }
        long oldest = System.currentTimeMillis() - days * 24L * 60 * 60 * 1000;
        for (File file : files) {
            if (file.lastModified() < oldest) {
                file.delete();
            }
        }
    }
}
