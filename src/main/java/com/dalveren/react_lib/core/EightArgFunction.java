/*
 * Kotlin Function type whose invoke takes eight separately typed arguments.
 */
package com.dalveren.react_lib.core;

public interface EightArgFunction<P1, P2, P3, P4, P5, P6, P7, P8, R> extends kotlin.Function<R> {

    R invoke(P1 p1, P2 p2, P3 p3, P4 p4, P5 p5, P6 p6, P7 p7, P8 p8);
}
