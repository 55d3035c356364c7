package com.dalveren.react_lib.core;

import android.content.Context;

import java.io.File;

/** File helpers on paths inside the app's data directory. */
public class FileUtils {

    /** Deletes the file at the given path under the app's data dir (e.g. "/shared_prefs/x.xml"). */
    public static boolean deleteFile(Context context, String relativePath) {
        return new File(context.getApplicationInfo().dataDir + relativePath).delete();
    }
}
