package com.dalveren.react_lib.core;

/**
 * Base URL of the log uploader's API (config list, upload info, multipart upload): the current
 * environment host of the app's AppEnvAdapter, so one environment setting points it anywhere.
 */
public final class ApiConfig {

    private ApiConfig() {
    }

    public static String getBaseUrl() {
        return AdapterCore.getAppEnvHandler().getCurrentHost();
    }
}
