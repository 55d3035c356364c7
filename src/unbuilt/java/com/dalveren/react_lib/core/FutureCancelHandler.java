/*
 * Bridges a completion handler to a Future: invoke casts its argument to Throwable and, when it is
 * non-null, cancels the future without interrupting a running task.
 */
package com.dalveren.react_lib.core;

import java.util.concurrent.Future;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class FutureCancelHandler extends JobBackedCoroutine {
   @NotNull
   public final Future<?> future;

   public FutureCancelHandler(@NotNull Future<?> f) {
      this.future = f;
   }

   @Override
   public Object invoke(Object throwable) {
      this.onThrown((Throwable)throwable);
      return Unit.INSTANCE;
   }

   @Override
   public void onThrown(@Nullable Throwable throwable) {
      if (throwable != null) {
         this.future.cancel(false);
      }

   }
}
