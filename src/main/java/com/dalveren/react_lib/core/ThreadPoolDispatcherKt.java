/*
 * Builds coroutine dispatchers backed by a scheduled thread pool whose threads are daemons, so
 * they do not keep the JVM running. The single-thread variant is the pool builder called with a
 * count of one.
 */
package com.dalveren.react_lib.core;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

@kotlin.jvm.internal.SourceDebugExtension("SMAP\nThreadPoolDispatcher.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ThreadPoolDispatcher.kt\nkotlinx/coroutines/ThreadPoolDispatcherKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,72:1\n1#2:73\n*E\n")
public final class ThreadPoolDispatcherKt {
   @kotlinx.coroutines.DelicateCoroutinesApi
   @NotNull
   public static final ExecutorCoroutineDispatcher newThreadPoolDispatcher(int nThreads,
       @NotNull String threadName) {
      // Zero or negative counts are rejected before any pool is made.
      if (nThreads < 1) {
         String message = "Expected at least one thread, but " + nThreads + " specified";
         throw new IllegalArgumentException(message.toString());
      }
      // There is one counter per pool, shared by every thread its factory creates, so thread names
      // stay unique within that pool.
      AtomicInteger threadNo = new AtomicInteger();
      return kotlinx.coroutines.ExecutorsKt.from(Executors.newScheduledThreadPool(nThreads,
          runnable -> createThread(nThreads, threadName, threadNo, runnable)));
   }

   // Daemon threads; numbered only when the pool has more than one thread.
   public static final Thread createThread(int nThreads, String threadName,
       AtomicInteger threadNo, Runnable runnable) {
      // For nThreads 3 and name "io" the first threads are named "io-1", "io-2" and "io-3"; with
      // nThreads 1 the bare name is used.
      Thread thread = new Thread(runnable,
          nThreads != 1 ? threadName + "-" + threadNo.incrementAndGet() : threadName);
      thread.setDaemon(true);
      return thread;
   }

   @kotlinx.coroutines.DelicateCoroutinesApi
   @NotNull
   public static final ExecutorCoroutineDispatcher newSingleThreadContext(@NotNull String name) {
      return newThreadPoolDispatcher(1, name);
   }
}
