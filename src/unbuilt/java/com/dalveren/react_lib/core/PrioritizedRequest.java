/*
 * Immutable request that pairs a payload with a datatransport Priority, an optional integer code
 * and an optional NullableIntValue callback. Each static factory picks DEFAULT, HIGHEST or
 * VERY_LOW. The withCode variants box the int code, and the others leave the code null. AutoValue
 * generates the subclass that stores the four fields in constructor order and supplies equals,
 * hashCode and toString.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.google.android.datatransport.Priority;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class PrioritizedRequest<T> {
  /**
   * No code and no callback, so getCode and getCallback return null for this instance.
   */
  public static <T> PrioritizedRequest<T> withDefault(T payload) {
    return new AutoValue_PrioritizedRequest<T>(null, payload, Priority.DEFAULT, null);
  }

  public static <T> PrioritizedRequest<T> withDefaultCallback(T payload, @Nullable com.dalveren.react_lib.core.NullableIntValue callback) {
    return new AutoValue_PrioritizedRequest<T>(null, payload, Priority.DEFAULT, callback);
  }

  public static <T> PrioritizedRequest<T> withHighest(T payload) {
    return new AutoValue_PrioritizedRequest<T>(null, payload, Priority.HIGHEST, null);
  }

  public static <T> PrioritizedRequest<T> withHighestCallback(T payload, @Nullable com.dalveren.react_lib.core.NullableIntValue callback) {
    return new AutoValue_PrioritizedRequest<T>(null, payload, Priority.HIGHEST, callback);
  }

  public static <T> PrioritizedRequest<T> withVeryLow(T payload) {
    return new AutoValue_PrioritizedRequest<T>(null, payload, Priority.VERY_LOW, null);
  }

  public static <T> PrioritizedRequest<T> withVeryLowCallback(T payload, @Nullable com.dalveren.react_lib.core.NullableIntValue callback) {
    return new AutoValue_PrioritizedRequest<T>(null, payload, Priority.VERY_LOW, callback);
  }

  /**
   * The int is autoboxed into the Integer code, so every withCode factory gives a non-null code.
   * For example, withCodeHighest(7, p) yields code 7, priority HIGHEST and a null callback.
   */
  public static <T> PrioritizedRequest<T> withCodeDefault(int code, T payload) {
    return new AutoValue_PrioritizedRequest<T>(code, payload, Priority.DEFAULT, null);
  }

  public static <T> PrioritizedRequest<T> withCodeDefaultCallback(int code, T payload, @Nullable com.dalveren.react_lib.core.NullableIntValue callback) {
    return new AutoValue_PrioritizedRequest<T>(code, payload, Priority.DEFAULT, callback);
  }

  public static <T> PrioritizedRequest<T> withCodeHighest(int code, T payload) {
    return new AutoValue_PrioritizedRequest<T>(code, payload, Priority.HIGHEST, null);
  }

  public static <T> PrioritizedRequest<T> withCodeHighestCallback(int code, T payload, @Nullable com.dalveren.react_lib.core.NullableIntValue callback) {
    return new AutoValue_PrioritizedRequest<T>(code, payload, Priority.HIGHEST, callback);
  }

  public static <T> PrioritizedRequest<T> withCodeVeryLow(int code, T payload) {
    return new AutoValue_PrioritizedRequest<T>(code, payload, Priority.VERY_LOW, null);
  }

  public static <T> PrioritizedRequest<T> withCodeVeryLowCallback(int code, T payload, @Nullable com.dalveren.react_lib.core.NullableIntValue callback) {
    return new AutoValue_PrioritizedRequest<T>(code, payload, Priority.VERY_LOW, callback);
  }

  /**
   * Null when the request was built by a factory that takes no code argument.
   */
  @Nullable
  public abstract Integer getCode();

  public abstract T getPayload();

  public abstract Priority getPriority();

  @Nullable
  public abstract com.dalveren.react_lib.core.NullableIntValue getCallback();
}
