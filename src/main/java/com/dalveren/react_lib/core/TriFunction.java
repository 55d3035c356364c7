package com.dalveren.react_lib.core;

/**
 * Functionality interface that accepts three inputs and returns a value.
 */
public interface TriFunction<P1, P2, P3, R> extends kotlin.Function<R> {
    /**
     * Invoke the action using the supplied argument.
     *
     * @param param1 the first parameter.
     * @param param2 the second parameter.
     * @param param3 the third parameter.
     * @return the result of invoking the function.
     */
    R invoke(P1 param1, P2 param2, P3 param3);
}
