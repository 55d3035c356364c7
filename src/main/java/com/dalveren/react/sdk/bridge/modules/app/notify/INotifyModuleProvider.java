package com.dalveren.react.sdk.bridge.modules.app.notify;

import com.google.gson.JsonObject;

/**
 * RN模块通知应用事件的Provider
 */
public interface INotifyModuleProvider {
    /**
     * 通知应用事件
     *
     * @param eventName 事件名称
     * @param params    参数
     */
    void notifyAppEvent(String eventName, JsonObject params);
}
