/*
 * Kotlin-compatible function type taking seven typed arguments and returning R.
 */
package com.dalveren.react_lib.core;

public interface SevenArgFunction<P1, P2, P3, P4, P5, P6, P7, R> extends kotlin.Function<R> {
  R invoke(
      final P1 arg1,
      final P2 arg2,
      final P3 arg3,
      final P4 arg4,
      final P5 arg5,
      final P6 arg6,
      final P7 arg7);
}
