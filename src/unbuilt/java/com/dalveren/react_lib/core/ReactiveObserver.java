/*
 * Shared stateless observer that passes each changed value to ChangeHandlers.handleChange and
 * leaves completion and errors to the Observer2Defaults helpers.
 */
package com.dalveren.react_lib.core;

public final class ReactiveObserver implements Observer2 {
  public static final com.dalveren.react_lib.core.ReactiveObserver INSTANCE = new ReactiveObserver();

  @java.lang.Override
  public final void onChanged(java.lang.Object value) {
    ChangeHandlers.handleChange(value);
  }

  @java.lang.Override
  public void onComplete() {
    Observer2Defaults.onComplete(this);
  }

  @java.lang.Override
  public void onError(java.lang.Throwable e) {
    Observer2Defaults.onError(this, e);
  }
}
