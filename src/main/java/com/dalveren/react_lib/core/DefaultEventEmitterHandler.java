/*
 * An EventBridge whose dispatch, register and unregister only write an info line under TAG through
 * AdapterCore's log handler; callbacks are neither stored nor called.
 */
package com.dalveren.react_lib.core;

public class DefaultEventEmitterHandler implements EventBridge {
  public static final String TAG = "DefaultEventEmitterHandler";
  @Override
  public void dispatch(String funcName, EventBridge.Event2 event) {
    AdapterCore.getLogHandler().i(TAG,"emit");
  }

  @Override
  public void unregister(String eventName, EventBridge.EventCallback callback) {
    AdapterCore.getLogHandler().i(TAG,"unregister");
  }

  @Override
  public void register(String eventName, EventBridge.EventCallback callback) {
    AdapterCore.getLogHandler().i(TAG,"register");
  }
}
