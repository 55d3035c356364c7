/*
 * Static guard methods that throw an unchecked exception when a condition fails, and otherwise
 * return nothing or the checked value so the call can sit inside an assignment. The exception type
 * tells the kind of failure: IllegalArgumentException for arguments and empty strings,
 * IllegalStateException for state, NullPointerException for checkNotNull, and
 * IndexOutOfBoundsException for indices.
 */
package com.dalveren.react_lib.core;

import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Objects;

import org.checkerframework.dataflow.qual.Pure;

public final class Preconditions {

  @Pure
  public static void checkArgument(boolean expression) {
    if (!expression) {
      throw new IllegalArgumentException();
    }
  }

  @Pure
  public static void checkArgument(boolean expression, Object errorMessage) {
    // The message object goes through String.valueOf only on failure, so a costly toString is not
    // paid on success, and a null message becomes "null".
    if (!expression) {
      throw new IllegalArgumentException(String.valueOf(errorMessage));
    }
  }

  @Pure
  public static void checkState(boolean expression) {
    if (!expression) {
      throw new IllegalStateException();
    }
  }

  @Pure
  public static void checkState(boolean expression, Object errorMessage) {
    if (!expression) {
      throw new IllegalStateException(String.valueOf(errorMessage));
    }
  }

  @Pure
  @org.checkerframework.checker.nullness.qual.EnsuresNonNull("#1")
  public static <T> T checkNotNull(@Nullable T reference) {
    // Throws NullPointerException with no message.
    return Objects.requireNonNull(reference);
  }

  @Pure
  @org.checkerframework.checker.nullness.qual.EnsuresNonNull("#1")
  public static <T> T checkNotNull(@Nullable T reference, Object errorMessage) {
    if (reference == null) {
      throw new NullPointerException(String.valueOf(errorMessage));
    }
    return reference;
  }

  @Pure
  @org.checkerframework.checker.nullness.qual.EnsuresNonNull("#1")
  public static <T> T checkStateNotNull(@Nullable T reference) {
    // Unlike checkNotNull, a null here is reported as IllegalStateException.
    if (reference == null) {
      throw new IllegalStateException();
    }
    return reference;
  }

  @Pure
  @org.checkerframework.checker.nullness.qual.EnsuresNonNull("#1")
  public static <T> T checkStateNotNull(@Nullable T reference, Object errorMessage) {
    if (reference == null) {
      throw new IllegalStateException(String.valueOf(errorMessage));
    }
    return reference;
  }

  @Pure
  public static int checkElementIndex(int index, int start, int limit) {
    // start is inclusive and limit exclusive: index 5 with start 0 and limit 5 throws.
    if (index < start || index >= limit) {
      throw new IndexOutOfBoundsException();
    }
    return index;
  }

  @org.checkerframework.checker.nullness.qual.EnsuresNonNull("#1")
  @Pure
  public static String checkNotEmpty(@Nullable String string) {
    // TextUtils.isEmpty treats null and "" as empty; a whitespace-only string such as " " passes.
    if (TextUtils.isEmpty(string)) {
      throw new IllegalArgumentException();
    }
    return string;
  }

  @org.checkerframework.checker.nullness.qual.EnsuresNonNull("#1")
  @Pure
  public static String checkNotEmpty(@Nullable String string, Object errorMessage) {
    if (TextUtils.isEmpty(string)) {
      throw new IllegalArgumentException(String.valueOf(errorMessage));
    }
    return string;
  }

  /**
   * Ensures that the current thread is the application's main thread. This method throws an
   * {@link IllegalStateException} if the current thread is not the application's main thread.
   *
   * @throws IllegalStateException when the current thread is not the application's main thread.
   */
  @Pure
  public static void checkMainThread() {
    // myLooper is null on a thread without a Looper, which never equals the main Looper, so such
    // threads also fail.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      throw new IllegalStateException("Not in applications main thread");
    }
  }
}
