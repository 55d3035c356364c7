/*
 * Forwards a Fabric performance marker to the given listener, passing the constant, tag, instance
 * key and timestamp unchanged.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;

public final class FabricMarkerLogger {

  public static void logFabricMarker(ReactMarker.FabricMarkerListener listener, ReactMarkerConstants constants, @Nullable String tag, int instanceKey, long timestamp, int perfMarkerLoggerId) {
    listener.logFabricMarker(constants, tag, instanceKey, timestamp);
  }
}
