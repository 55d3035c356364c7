/*
 * Holds a single mutable long timestamp that starts at 0.
 */
package com.dalveren.react_lib.core;

public final class TimestampHolder {
  public long timestamp;
}
