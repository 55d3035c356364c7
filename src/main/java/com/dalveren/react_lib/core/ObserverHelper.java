/*
 * Offers a main-thread observe entry point that accepts a live data object and an observer, with
 * an empty body.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

public final class ObserverHelper<T> {
  @MainThread
  public static void observe(ObservableLiveData liveData, @NonNull Observer wrapper) {
    // No-op.
  }
}
