/*
 * Kotlin Function that also reports its parameter count through getArity.
 */
package com.dalveren.react_lib.core;

public interface ArityAware<R> extends kotlin.Function<R> {
  int getArity();
}
