package com.dalveren.shpssdk.wuwvuvvww.request.task;

import android.util.SparseArray;

import com.dalveren.shpssdk.ShpssNative;
import com.dalveren.shpssdk.deviceinfo.JsonUtils;

public final class EventFlags {
  private volatile SparseArray<Boolean> flags = new SparseArray<>();

  /**
   * volatile lets the unlocked first check see a fully built instance.
   */
  private static volatile EventFlags instance = null;

  private EventFlags() {
  }

  public static EventFlags getInstance() {
    if (instance == null) {
      synchronized (EventFlags.class) {
        // Rechecked under the lock so two racing callers create only one instance.
        if (instance == null) {
          instance = new EventFlags();
        }
      }
    }
    return instance;
  }

  // Marks the event as seen and forwards it with its serialized data to the native layer.
  public synchronized void recordEvent(int event, Object data) {
    flags.put(event, true);
    ShpssNative.sendEvent(event, JsonUtils.toStringOrEmpty(data));
  }
}
