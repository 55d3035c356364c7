/*
 * Source-only annotation grouping four integer state constants, numbered 0 through 3.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StateFlags {
  int STATE_IDLE = 0;
  int STATE_RUNNING = 1;
  int STATE_PAUSED = 2;
  int STATE_STOPPED = 3;
}
