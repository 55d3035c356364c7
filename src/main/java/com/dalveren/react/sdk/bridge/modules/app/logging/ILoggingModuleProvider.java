package com.dalveren.react.sdk.bridge.modules.app.logging;

public interface ILoggingModuleProvider {
    void logEvent(String info);
}
