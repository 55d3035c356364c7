/*
 * Declares a single cancel operation for objects whose work can be stopped.
 */
package com.dalveren.react_lib.core;

@Deprecated
public interface Cancelable {
  public void cancel();
}
