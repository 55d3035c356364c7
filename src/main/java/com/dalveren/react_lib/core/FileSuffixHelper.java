package com.dalveren.react_lib.core;

import android.content.Context;

/**
 * Suffix of the log file names: "_" + the app's version name, so each version writes its own
 * files. Empty when the version cannot be read.
 */
public final class FileSuffixHelper {

    private FileSuffixHelper() {
    }

    public static String createSuffix() {
        try {
            Context context = AppProxy.getInstance().getContext();
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : "_" + versionName;
        } catch (Throwable e) {
            return "";
        }
    }
}
