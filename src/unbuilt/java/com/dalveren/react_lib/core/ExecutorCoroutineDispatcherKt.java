/*
 * Converts between Java executors and kotlinx coroutine dispatchers in both directions. An
 * existing wrapper is unwrapped instead of being wrapped again, so a round trip returns the object
 * it started from. Both asCoroutineDispatcher overloads carry the same export name.
 */
package com.dalveren.react_lib.core;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl;

import org.jetbrains.annotations.NotNull;

public final class ExecutorCoroutineDispatcherKt {
   /**
    * The body is empty, so calling it only forces the class to load and initialise.
    */
   @MethodMarker
   public static void warmUp() {
   }

   @ExportName(
      name = "from"
   )
   @NotNull
   public static final ExecutorCoroutineDispatcher asCoroutineDispatcher(@NotNull ExecutorService service) {
      // An ExecutorService is always wrapped in a new dispatcher; no unwrapping is tried.
      return new ExecutorCoroutineDispatcherImpl(service);
   }

   @ExportName(
      name = "from"
   )
   @NotNull
   public static final CoroutineDispatcher asCoroutineDispatcher(@NotNull Executor executor) {
      ExecutorAdapter adapter;
      if (executor instanceof ExecutorAdapter) {
         adapter = (ExecutorAdapter) executor;
      } else {
         adapter = null;
      }

      CoroutineDispatcher dispatcher;
      if (adapter != null) {
         // An ExecutorAdapter hands back the dispatcher it wraps instead of gaining a second
         // layer. If that field is null, the executor is wrapped after all.
         dispatcher = adapter.dispatcher;
         if (dispatcher != null) {
            return dispatcher;
         }
      }

      dispatcher = new ExecutorCoroutineDispatcherImpl(executor);
      return dispatcher;
   }

   @NotNull
   public static final Executor asExecutor(@NotNull CoroutineDispatcher dispatcher) {
      ExecutorCoroutineDispatcher executorDispatcher;
      if (dispatcher instanceof ExecutorCoroutineDispatcher) {
         executorDispatcher = (ExecutorCoroutineDispatcher) dispatcher;
      } else {
         executorDispatcher = null;
      }

      Executor executor;
      if (executorDispatcher != null) {
         // A dispatcher backed by an executor returns that executor. Other dispatchers get a new
         // ExecutorAdapter, which asCoroutineDispatcher later unwraps back to them.
         executor = executorDispatcher.getExecutor();
         if (executor != null) {
            return executor;
         }
      }

      executor = new ExecutorAdapter(dispatcher);
      return executor;
   }
}
