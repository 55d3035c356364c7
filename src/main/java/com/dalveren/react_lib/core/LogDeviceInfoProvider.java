package com.dalveren.react_lib.core;

import android.os.Build;

/** The device and user facts LogUploadManager gives the log uploader; the uploader's own members read from them. */
public interface LogDeviceInfoProvider extends LogUploaderCallback {
    String getPhoneNo();

    String getAppId();

    String getBrand();

    String getDeviceModel();

    String getDeviceType();

    String getEnv();

    String getChannel();

    String getHostAppId();

    String getExtraInfo();

    String getScreenSize();

    @Override
    default String getPhone() {
        return getPhoneNo();
    }

    @Override
    default String getAppBundleId() {
        return getHostAppId();
    }

    @Override
    default String getAppVersion() {
        return AdapterCore.getAppEnvHandler().getAppVersion();
    }

    @Override
    default String getAppPlatform() {
        return "Android";
    }

    @Override
    default String getRomVersion() {
        return Build.DISPLAY;
    }
}
