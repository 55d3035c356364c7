package com.dalveren.react_lib.core;

import java.util.Collections;
import java.util.Map;

/** Provides empty response headers. */
public final class EmptyHeaders {

  /** Returns an empty, read-only {@link Map}. */
  public static Map getResponseHeaders(com.google.android.exoplayer2.upstream.a dataSpec) {
    // The dataSpec is ignored, and every call returns the same empty map.
    return Collections.emptyMap();
  }
}
