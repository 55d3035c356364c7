/*
 * Turns the ExecutionException from a Future into the commons-lang concurrent exception types, and
 * adds helpers for computing map values lazily through a ConcurrentInitializer.
 * toConcurrentRuntime and toConcurrentException both call rethrowCause first, so a
 * RuntimeException or Error cause escapes unwrapped and only a checked cause gets wrapped.
 * rethrowChecked and rethrowUnchecked throw the converted exception only when the conversion is
 * non-null. getOrCompute reads the map and, on a miss, computes the value and stores it through
 * putIfAbsentOrGet, so racing callers all end up with the first value stored. The Unchecked
 * variants rewrap a ConcurrentException's cause in a ConcurrentRuntimeException.
 */
package com.dalveren.react_lib.core;

import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.concurrent.ConcurrentException;
import org.apache.commons.lang3.concurrent.ConcurrentInitializer;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.concurrent.ConcurrentRuntimeException;

public class ConcurrentUtils {
   /**
    * Returns null when the exception or its cause is null. Otherwise the result carries the
    * original exception's message and cause.
    */
   public static ConcurrentRuntimeException toConcurrentRuntime(ExecutionException exception) {
      ConcurrentRuntimeException result;
      if (exception != null && exception.getCause() != null) {
         // Must run before wrapping. An unchecked cause is thrown here, so the line below only
         // ever wraps a checked cause.
         rethrowCause(exception);
         result = new ConcurrentRuntimeException(exception.getMessage(), exception.getCause());
      } else {
         result = null;
      }

      return result;
   }

   /**
    * Does nothing for a null exception or a null cause, because the conversion returns null in
    * those cases.
    */
   public static void rethrowChecked(ExecutionException exception) throws ConcurrentException {
      ConcurrentException converted = toConcurrentException(exception);
      if (converted != null) {
         throw converted;
      }
   }

   /**
    * Does nothing for a null exception or a null cause. An unchecked cause is thrown unwrapped
    * from inside the conversion.
    */
   public static void rethrowUnchecked(ExecutionException exception) {
      ConcurrentRuntimeException converted = toConcurrentRuntime(exception);
      if (converted != null) {
         throw converted;
      }
   }

   // Rethrows the cause directly when it is already unchecked.
   public static void rethrowCause(ExecutionException exception) {
      // Returns normally when the cause is checked or null, and leaves the wrapping to the caller.
      // The exception itself must be non-null.
      if (exception.getCause() instanceof RuntimeException) {
         throw (RuntimeException) exception.getCause();
      } else if (exception.getCause() instanceof Error) {
         throw (Error) exception.getCause();
      }
   }

   /**
    * Returns null when the map or the initializer is null. On a miss the initializer runs even if
    * another thread is computing the same key. Only the first value stored is kept and returned,
    * and the other computed value is discarded.
    */
   public static <K, V> V getOrCompute(ConcurrentMap<K, V> map, K key, ConcurrentInitializer<V> initializer) throws ConcurrentException {
      V result = null;
      if (map != null && initializer != null) {
         V existing = map.get(key);
         if (existing == null) {
            result = putIfAbsentOrGet(map, key, initializer.get());
         } else {
            result = existing;
         }
      }

      return result;
   }

   public static <K, V> V getOrComputeUnchecked(ConcurrentMap<K, V> map, K key, ConcurrentInitializer<V> initializer) {
      try {
         V value = getOrCompute(map, key, initializer);
         return value;
      } catch (ConcurrentException e) {
         // Only the cause is kept. The ConcurrentException wrapper itself is dropped.
         throw new ConcurrentRuntimeException(e.getCause());
      }
   }

   public static <T> T getUnchecked(ConcurrentInitializer<T> initializer) {
      try {
         T value = getChecked(initializer);
         return value;
      } catch (ConcurrentException e) {
         // Only the cause is kept, as in getOrComputeUnchecked.
         throw new ConcurrentRuntimeException(e.getCause());
      }
   }

   public static ConcurrentException toConcurrentException(ExecutionException exception) {
      ConcurrentException result;
      if (exception != null && exception.getCause() != null) {
         rethrowCause(exception);
         result = new ConcurrentException(exception.getMessage(), exception.getCause());
      } else {
         result = null;
      }

      return result;
   }

   /**
    * Returns null for a null map. Otherwise it returns the value already mapped if there is one,
    * or else the given value, which putIfAbsent has now stored.
    */
   public static <K, V> V putIfAbsentOrGet(ConcurrentMap<K, V> map, K key, V value) {
      if (map == null) {
         value = null;
      } else {
         V previous = map.putIfAbsent(key, value);
         if (previous != null) {
            value = previous;
         }
      }

      return value;
   }

   /**
    * Passes through only checked throwables. A null, a RuntimeException or an Error makes
    * Validate.isTrue throw IllegalArgumentException with the throwable in the message.
    */
   public static Throwable requireChecked(Throwable throwable) {
      boolean checked;
      if (throwable != null && !(throwable instanceof RuntimeException) && !(throwable instanceof Error)) {
         checked = true;
      } else {
         checked = false;
      }

      Validate.isTrue(checked, "Not a checked exception: " + throwable);
      return throwable;
   }

   public static <T> Future<T> immediateFuture(T value) {
      return new ConcurrentUtils.ImmediateFuture<T>(value);
   }

   /**
    * A null initializer gives null instead of throwing.
    */
   public static <T> T getChecked(ConcurrentInitializer<T> initializer) throws ConcurrentException {
      T value;
      if (initializer != null) {
         value = initializer.get();
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Already complete when it is built. get never blocks or throws, the timeout arguments are
    * ignored, and cancel always reports failure.
    */
   public static final class ImmediateFuture<T> implements Future<T> {
      public final T value;

      public ImmediateFuture(T value) {
         this.value = value;
      }

      @Override
      public T get() {
         return this.value;
      }

      @Override
      public T get(long timeout, TimeUnit unit) {
         return this.value;
      }

      @Override
      public boolean cancel(boolean mayInterruptIfRunning) {
         return false;
      }

      @Override
      public boolean isDone() {
         return true;
      }

      @Override
      public boolean isCancelled() {
         return false;
      }
   }
}
