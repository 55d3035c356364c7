/*
 * Plain mutable holder of start, end and duration values, with no logic.
 */
package com.dalveren.react_lib.core;

public class TimeRange {
  public long startUs;
  public long endUs;
  public long durationUs;
}
