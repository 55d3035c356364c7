/*
 * Adapts a Logger3 to LogSink by forwarding every message with its level and tag unchanged, never
 * filtering.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DelegatingLogger implements LogSink {
   @NonNull
   public final Logger3 logger;

   public DelegatingLogger(@NonNull Logger3 log) {
      this.logger = NullChecks.checkNotNull(log);
   }

   public DelegatingLogger() {
      // The no-argument form builds its delegate from AppContextProvider's default builder.
      this.logger = AppContextProvider.newBuilder().build();
   }

   @Override
   public boolean isLoggable(int level, @Nullable String tag) {
      // Every level and tag is reported loggable, so callers always reach log.
      return true;
   }

   @Override
   public void log(int level, @Nullable String tag, @NonNull String message) {
      this.logger.log(level, tag, message);
   }
}
