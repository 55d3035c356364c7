/*
 * Static helpers that build CompletableDeferred instances, either already completed or empty under
 * an optional parent Job, and that complete one from a boxed kotlin.Result.
 */
package com.dalveren.react_lib.core;

import kotlin.Result;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.Job;

import org.jetbrains.annotations.NotNull;

@SourceDebugInfo("SMAP\nCompletableDeferred.kt\nKotlin\n*S Kotlin\n*F\n+ 1 CompletableDeferred.kt\nkotlinx/coroutines/CompletableDeferredKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,94:1\n1#2:95\n*E\n")
public final class CompletableDeferredKt {
   @NotNull
   public static final <T> CompletableDeferred<T> completed(T value) {
      // A null parent means the deferred is not a child of any job.
      CompletableDeferredImpl<T> deferred = new CompletableDeferredImpl((Job)null);
      deferred.complete(value);
      return (CompletableDeferred)deferred;
   }

   @NotNull
   public static final <T> CompletableDeferred<T> newDeferred(@Nullables Job parent) {
      return (CompletableDeferred)(new CompletableDeferredImpl(parent));
   }

   /**
    * Default-argument bridge: when bit 0 of mask is set, the caller omitted parent, so it becomes
    * null; for example, mask 1 gives newDeferred(null).
    */
   public static CompletableDeferred newDeferred$default(Job parent, int mask, Object marker) {
      if ((mask & 1) != 0) {
         parent = (Job)null;
      }

      return newDeferred(parent);
   }

   // result holds a boxed kotlin.Result value
   public static final <T> boolean completeWith(@NotNull CompletableDeferred<T> deferred, @NotNull Object result) {
      // A non-null exception means a failed Result, which completes the deferred exceptionally;
      // otherwise the boxed value itself is passed to complete.
      Throwable exception = Result.exceptionOrNull_impl(result);
      return exception == null ? deferred.complete((T) result) : deferred.completeExceptionally(exception);
   }
}
