package com.dalveren.react_lib.core;

/**
 * The app's identity data that the log uploader puts into each scene upload (user, phone, app and
 * device fields). The app hands it over through LiveLogManager.setLogListener.
 */
public interface LogUploaderCallback {

    String getUserId();

    String getPhone();

    String getAppBundleId();

    String getDeviceId();

    String getOsVersion();

    String getAppVersion();

    String getAppPlatform();

    String getRomVersion();
}
