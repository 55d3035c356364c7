package com.dalveren.react_lib.core;

/**
 * Represents a function that accepts twelve arguments and produces a result.
 *
 * @param <P1> the type of the first argument to the function
 * @param <P2> the type of the second argument to the function
 * @param <P3> the type of the third argument to the function
 * @param <P4> the type of the fourth argument to the function
 * @param <P5> the type of the fifth argument to the function
 * @param <P6> the type of the sixth argument to the function
 * @param <P7> the type of the seventh argument to the function
 * @param <P8> the type of the eighth argument to the function
 * @param <P9> the type of the ninth argument to the function
 * @param <P10> the type of the tenth argument to the function
 * @param <P11> the type of the eleventh argument to the function
 * @param <P12> the type of the twelfth argument to the function
 * @param <R> the type of the result of the function
 */
public interface Function12<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, P12, R> extends kotlin.Function<R> {

    /**
     * Applies this function to the given arguments.
     *
     * @param p1 the first function argument
     * @param p2 the second function argument
     * @param p3 the third function argument
     * @param p4 the fourth function argument
     * @param p5 the fifth function argument
     * @param p6 the sixth function argument
     * @param p7 the seventh function argument
     * @param p8 the eighth function argument
     * @param p9 the ninth function argument
     * @param p10 the tenth function argument
     * @param p11 the eleventh function argument
     * @param p12 the twelfth function argument
     * @return the function result
     */
    R invoke(P1 p1, P2 p2, P3 p3, P4 p4, P5 p5, P6 p6, P7 p7, P8 p8, P9 p9, P10 p10, P11 p11, P12 p12);
}
