/*
 * Runs a function while holding the monitor of the given lock and returns its result; the
 * InlineMarker calls only mark the bounds of the finally regions.
 */
package com.dalveren.react_lib.core;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class SynchronizedKt {
   @kotlin.internal.InlineOnly
   public static void marker() {
   }

   @kotlin.internal.InlineOnly
   public static final <T> T synchronizedBlock(@NotNull Object lock, @NotNull Function0<? extends T> block) {
      T result;
      try {
         // The monitor is released even when block throws, and the exception then propagates to
         // the caller.
         synchronized (lock) {
            try {
               result = block.invoke();
            } finally {
               kotlin.jvm.internal.InlineMarker.finallyStart(1);
            }
         }
      } finally {
         // runs after the monitor has been released
         kotlin.jvm.internal.InlineMarker.finallyEnd(1);
      }

      return result;
   }
}
