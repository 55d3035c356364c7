package com.dalveren.react_lib.core;

/**
 * Runs before the commands are registered (GlobalParamsInitTask): loads the app version code into
 * its cache, which the common command parameters and the app key read.
 */
public class StartupHelper {

    public static void prepare() {
        int versionCode = VersionUtils.getVersionCode(AppProxy.getInstance().getContext(), true);
        AdapterCore.getLogHandler().d("StartupHelper", "version code " + versionCode);
    }
}
