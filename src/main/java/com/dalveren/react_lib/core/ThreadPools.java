/*
 * Factory helpers that build ThreadPoolExecutors whose threads all come from NamedThreadFactory. A
 * bounded pool has a fixed thread count and an unbounded LinkedBlockingQueue, so tasks beyond the
 * thread count wait in the queue. A cached pool has no queue capacity and grows a thread per
 * concurrent task. In both, idle threads end after 15 seconds.
 */
package com.dalveren.react_lib.core;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {
   public static final int KEEP_ALIVE_SECONDS = 15;

   public static ThreadPoolExecutor newBoundedPool(int size, String namePrefix) {
      return newThreadPool(size, new LinkedBlockingQueue(), namePrefix);
   }

   public static ThreadPoolExecutor newCachedPool(String namePrefix) {
      // Zero core threads plus a SynchronousQueue means each task is handed straight to an idle
      // thread or starts a new one, up to Integer.MAX_VALUE threads.
      return new ThreadPoolExecutor(0, 2147483647, 15L, TimeUnit.SECONDS, new SynchronousQueue(), new ThreadPools.NamedThreadFactory(namePrefix));
   }

   public static ThreadPoolExecutor newThreadPool(int size, LinkedBlockingQueue<Runnable> queue, String namePrefix) {
      ThreadPoolExecutor executor = new ThreadPoolExecutor(size, size, 15L, TimeUnit.SECONDS, queue, new ThreadPools.NamedThreadFactory(namePrefix));
      // Core threads may also time out, so an idle bounded pool shrinks to zero threads and
      // restarts them on the next task.
      executor.allowCoreThreadTimeOut(true);
      return executor;
   }

   public static class NamedThreadFactory implements ThreadFactory {
      public static final AtomicInteger POOL_COUNTER = new AtomicInteger(1);
      public final ThreadGroup group = Thread.currentThread().getThreadGroup();
      public final String namePrefix;
      public final AtomicInteger threadCounter = new AtomicInteger(1);

      public NamedThreadFactory(String namePrefix) {
         this.namePrefix = NetworkUtils4.toThreadNamePrefix(namePrefix);
      }

      @Override
      public Thread newThread(Runnable r) {
         // Names are the prefix plus a per-factory counter starting at 1, e.g. prefix1, prefix2; a
         // stack size of 0 leaves the VM default.
         Thread thread = new Thread(this.group, r, this.namePrefix + threadCounter.getAndIncrement(), 0L);
         // New threads inherit daemon status and priority from the creating thread, so both are
         // reset here to non-daemon and normal priority 5.
         if (thread.isDaemon()) {
            thread.setDaemon(false);
         }

         if (thread.getPriority() != 5) {
            thread.setPriority(5);
         }

         return thread;
      }
   }
}
