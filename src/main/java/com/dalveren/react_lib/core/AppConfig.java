package com.dalveren.react_lib.core;

import com.dalveren.livechat.chatcommon.proto.ApplicationInfo;

/** What the app hands the RN live chat at init (CsatConfig.init reads it). */
public interface AppConfig {
    ApplicationInfo getApplicationInfo();
    String getUserId();
    boolean isEnabled();
}
