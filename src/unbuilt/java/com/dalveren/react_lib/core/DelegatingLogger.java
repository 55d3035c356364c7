package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DelegatingLogger implements LogSink {
   @NonNull
   public final AppLogger logger;

   public DelegatingLogger(@NonNull AppLogger log) {
      this.logger = NullChecks.requireNonNull(log);
   }

   /**
    * Uses the logger from the shared AppContextProvider instance.
    */
   public DelegatingLogger() {
      this.logger = AppContextProvider.getInstance().getLogger();
   }

   @Override
   public boolean isLoggable(int level, @Nullable String tag) {
      // Every level and tag passes, so each message reaches the wrapped logger.
      return true;
   }

   @Override
   public void log(int level, @Nullable String tag, @NonNull String message) {
      this.logger.log(level, tag, message);
   }
}
