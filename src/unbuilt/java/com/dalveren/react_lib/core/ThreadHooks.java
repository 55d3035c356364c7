/*
 * Routes thread parking, lifecycle notices, runnable wrapping and clock reads to an installed
 * ExecutorHooks; when none is set, it falls back to LockSupport, System, or does nothing.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import java.util.concurrent.locks.LockSupport;

public final class ThreadHooks {
   /**
    * Null means no hooks, and every method then uses its fallback.
    */
   @Nullable
   public static ExecutorHooks hooks;

   @Nullable
   public static final ExecutorHooks getHooks() {
      return hooks;
   }

   public static final void setHooks(@Nullable ExecutorHooks newHooks) {
      hooks = newHooks;
   }

   public static final void park(Object blocker, long nanos) {
      // Reads the field once into a local, so a setHooks call between the null check and the use
      // cannot cause a NullPointerException.
      ExecutorHooks current = getHooks();
      if (current != null) {
         current.park(blocker, nanos);
      } else {
         LockSupport.parkNanos(blocker, nanos);
      }
   }

   public static final void unpark(Thread thread) {
      ExecutorHooks current = getHooks();
      if (current != null) {
         current.unpark(thread);
      } else {
         LockSupport.unpark(thread);
      }
   }

   /**
    * This and the other notify methods do nothing when no hooks are installed.
    */
   public static final void notifyResume() {
      ExecutorHooks current = getHooks();
      if (current != null) {
         current.notifyResume();
      }
   }

   public static final void notifyPause() {
      ExecutorHooks current = getHooks();
      if (current != null) {
         current.notifyPause();
      }
   }

   public static final void notifyStart() {
      ExecutorHooks current = getHooks();
      if (current != null) {
         current.notifyStart();
      }
   }

   public static final void notifyStop() {
      ExecutorHooks current = getHooks();
      if (current != null) {
         current.notifyStop();
      }
   }

   /**
    * If the hooks return null, the caller gets the original runnable, so the result is null only
    * when the input was.
    */
   public static final Runnable wrapRunnable(Runnable runnable) {
      ExecutorHooks current = getHooks();
      if (current != null) {
         Runnable wrapped = current.wrapRunnable(runnable);
         if (wrapped != null) {
            return wrapped;
         }
      }
      return runnable;
   }

   /**
    * Lets hooks supply the time, so code reading time through here can be given a controlled
    * clock.
    */
   public static final long currentTimeMillis() {
      ExecutorHooks current = getHooks();
      return current != null ? current.currentTimeMillis() : System.currentTimeMillis();
   }

   public static final long nanoTime() {
      ExecutorHooks current = getHooks();
      return current != null ? current.nanoTime() : System.nanoTime();
   }
}
