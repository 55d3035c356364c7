package com.dalveren.react_lib.core;

/**
 * Implementers report whether they are currently turned on.
 */
public interface Switchable {
  boolean isEnabled();
}
