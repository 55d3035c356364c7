package com.dalveren.react_lib.core;

import android.os.Build;

/**
 * The header values of a tracking Event (SSZTrackerUtil.buildHeader). loadDefaults reads them from the SDK config the
 * way EventTracker.fillUserParams does: user id, device id (name), OS release (link), channel (id), country (imageUrl).
 */
public class TrackerHeaderConfig {
    long uid;
    int os;
    String clientIp = "", clientVersion = "", country = "", deviceId = "", deviceModel = "", osVersion = "",
            sdkVersion = "3.1.3.207", userAgent = "";

    public long getUid() { return uid; }
    public String getClientIp() { return clientIp; }
    public String getClientVersion() { return clientVersion; }
    public String getCountry() { return country; }
    public String getDeviceId() { return deviceId; }
    public String getDeviceModel() { return deviceModel; }
    public int getOs() { return os; }
    public String getOsVersion() { return osVersion; }
    public String getSdkVersion() { return sdkVersion; }
    public String getUserAgent() { return userAgent; }

    public static class Builder {
        final TrackerHeaderConfig config = new TrackerHeaderConfig();

        public Builder loadDefaults() {
            config.deviceModel = Build.BRAND + Build.MODEL;
            ConfigSnapshot snapshot = RuntimeRegistry.getConfig();
            if (snapshot == null) return this;
            NavigationResult user = snapshot.getNavigationResult();
            if (user != null && user.getState() != null) config.uid = user.getState().getOffset();
            ContentInfo app = snapshot.getValueProvider() == null ? null : snapshot.getValueProvider().getValue();
            if (app != null) {
                config.deviceId = app.name;
                config.osVersion = app.getLink();
                config.clientVersion = app.getId();
                config.country = app.getImageUrl();
            }
            return this;
        }

        public TrackerHeaderConfig build() {
            return config;
        }
    }
}
