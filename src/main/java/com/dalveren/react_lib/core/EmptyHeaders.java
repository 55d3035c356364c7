package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.Collections;
import java.util.Map;

/** Provides empty response headers. */
public final class EmptyHeaders {

  /** Returns an empty, read-only {@link Map}. */
  public static Map getResponseHeaders(DataSource dataSpec) {
    // The dataSpec is ignored, and every call returns the same empty map.
    return Collections.emptyMap();
  }
}
