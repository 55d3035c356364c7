/*
 * Wraps one value fixed at construction; get and the public field both return it, and of is
 * shorthand for the constructor.
 */
package com.dalveren.react_lib.core;

public final class InstanceProvider<T> {
    public final T instance;

    public InstanceProvider(T t) {
        this.instance = t;
    }

    public T get() {
        return this.instance;
    }

    public static <T> InstanceProvider<T> of(T t) {
        return new InstanceProvider<>(t);
    }
}
