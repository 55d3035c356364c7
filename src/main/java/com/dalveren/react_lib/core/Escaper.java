package com.dalveren.react_lib.core;

/**
 * Converts literal text into an escaped form.
 */
@com.google.errorprone.annotations.DoNotMock("Use Escapers.nullEscaper() or another methods from the *Escapers classes")
@com.google.common.annotations.GwtCompatible
@ApiMarker
public abstract class Escaper {
  /**
   * Created once per instance, so getEscaper always returns the same function object.
   */
  public final ValueFunction<String, String> escaper = this::escape;

  /** Returns the escaped form of the given string. */
  public abstract String escape(String string);

  /** Returns a function that invokes {@code escape(String)} on this escaper. */
  public final ValueFunction<String, String> getEscaper() {
    return escaper;
  }

}
