/*
 * Executor that runs each task synchronously on the calling thread, shared through the single
 * INSTANCE.
 */
package com.dalveren.react_lib.core;

import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;

public final class DirectExecutor implements Executor {
   @NotNull
   public static final DirectExecutor INSTANCE;

    @Override
   public void execute(@NotNull Runnable runnable) {
      // Runs inline, so any exception from the task propagates straight to the caller of execute.
      runnable.run();
   }

   static {
      INSTANCE = new DirectExecutor();
   }
}
