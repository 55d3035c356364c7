/*
 * A five-argument function type returning R, extending Kotlin's Function marker.
 */
package com.dalveren.react_lib.core;

public interface Function5<P1, P2, P3, P4, P5, R> extends kotlin.Function<R> {
    R invoke(P1 p1, P2 p2, P3 p3, P4 p4, P5 p5);
}
