package com.dalveren.react_lib.core;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class SynchronizedKt {
   @InlineOnlyApi
   public static void marker() {
   }

   /**
    * Runs block under lock. An exception from block propagates after the monitor is released.
    */
   @InlineOnlyApi
   public static final <T> T synchronizedBlock(@NotNull Object lock, @NotNull Function0<? extends T> block) {
      T result;
      try {
         synchronized (lock) {
            try {
               result = block.invoke();
            } finally {
               FinallyMarker.start(1);
            }
         }
      } finally {
         // runs after the monitor has been released
         FinallyMarker.end(1);
      }

      return result;
   }
}
