package com.dalveren.react_lib.core;

public abstract class ClassResolver {
    /**
     * Both name and from may be null, and the result must never be null.
     */
    public abstract @ResultNonNull Class<?> resolveClass(
            @NullableMarker String name, @NullableMarker String from) throws Exception;
}
