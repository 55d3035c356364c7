/*
 * Logs each app notification and re-dispatches it through the AdapterCore event emitter, with
 * notifyType as the event name and the JSON message wrapped in a JsonPayloadEvent.
 */
package com.dalveren.bke.lib.react.util;

import com.google.gson.JsonObject;
import com.dalveren.react.sdk.bridge.modules.app.notify.INotifyModuleProvider;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.EventBridge;

public class NotifyModuleProvider implements INotifyModuleProvider {

  private static final String TAG = "NotifyModuleProvider";

  @Override
  public void notifyAppEvent(String notifyType, JsonObject notifyMessage) {
    AdapterCore.getLogHandler().i(TAG, "notifyType:" + notifyType + " notifyMessage:" + notifyMessage);
    AdapterCore.getEventEmitterHandler().dispatch(notifyType, new EventBridge.JsonPayloadEvent(notifyMessage));
  }
}
