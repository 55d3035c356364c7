/*
 * Callback with one no-argument method, event(), that returns a boolean.
 */
package com.dalveren.react_lib.core;

public interface EventPredicate {
  boolean event();
}
