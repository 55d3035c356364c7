/*
 * Nine-parameter function interface with one invoke method, typed as a Kotlin Function returning
 * R.
 */
package com.dalveren.react_lib.core;

public interface NineArgFunction<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> extends kotlin.Function<R> {

	R invoke(P1 p1, P2 p2, P3 p3, P4 p4, P5 p5, P6 p6, P7 p7, P8 p8, P9 p9);
}
