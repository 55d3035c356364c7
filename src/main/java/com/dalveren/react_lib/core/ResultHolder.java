/*
 * An immutable carrier for an EventBus2 source, an error and two result objects, all set once in
 * the constructor.
 */
package com.dalveren.react_lib.core;

public final class ResultHolder {

  public final EventBus2 source;
  public final Throwable error;
  public final Object first;
  public final Object second;

  public ResultHolder(EventBus2 source, Throwable error, Object first, Object second) {
    this.source = source;
    this.error = error;
    this.first = first;
    this.second = second;
  }
}
