/*
 * Forwards every log call unchanged to a Logger3 delegate, either supplied or built by the
 * Environment2 builder; isLoggable answers true for any severity and category, so no filtering
 * happens at this layer.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DelegatingLogger2 implements LogSink {
  @NonNull
  public final Logger3 delegate;

  public DelegatingLogger2() {
    this.delegate = Environment2.newBuilder().build();
  }

  public DelegatingLogger2(@NonNull Logger3 delegate) {
    this.delegate = NullChecks.checkNotNull(delegate);
  }

  @Override
  public void log(int severity, @Nullable String category, @NonNull String message) {
    delegate.log(severity, category, message);
  }

  @Override
  public boolean isLoggable(int severity, @Nullable String category) {
    return true;
  }
}
