/*
 * Wraps one boolean, fixed at construction, in an immutable holder.
 */
package com.dalveren.react_lib.core;

public class BoolHolder {

  public BoolHolder(boolean enabled) {
    this.enabled = enabled;
  }

  public final boolean enabled;
}
