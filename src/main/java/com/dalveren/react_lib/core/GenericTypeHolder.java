package com.dalveren.react_lib.core;

import java.lang.reflect.Type;

@kotlin.SinceKotlin(version = "1.4")
public interface GenericTypeHolder extends ReflectiveFunction {
  /**
   * Returns a [Type] for a generic type held by this instance, or null if there is no information.
   */
  @org.jetbrains.annotations.Nullable
  Type getResolvedType();
}
