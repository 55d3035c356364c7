/*
 * Source-only annotation holding three int constants, 0 to 2, which stay usable as compile-time
 * values.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.SOURCE)
public @interface StateConstants {

  int STATE_NONE = 0;
  int STATE_ONE = 1;
  int STATE_TWO = 2;
}
