package com.dalveren.react_lib.core;

/**
 * Similar to {@link java.util.function.Function}, but
 * with two arguments.
 */
public interface BiTransformer<C, D, T> {
    /**
     * Applies this transformer to the given arguments.
     *
     * @param c the first function argument
     * @param d the second function argument
     * @return the function result
     */
    public T apply(C c, D d);

}
