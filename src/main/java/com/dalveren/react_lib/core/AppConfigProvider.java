package com.dalveren.react_lib.core;

import com.dalveren.livechat.chatcommon.proto.ApplicationInfo;

/** The app's settings the live-chat SDK reads (registered in ServiceLocator; CsatConfig implements it). */
public interface AppConfigProvider {
    String getDomain();
    String getRegion();
    ApplicationInfo getAppInfo();
    String getAppVersion();
    String getDeviceId();
    String getLanguage();
    String getAppName();
}
