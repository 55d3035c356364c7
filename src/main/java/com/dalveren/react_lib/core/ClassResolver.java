/*
 * Abstract hook that maps a nullable name and a nullable origin to a non-null Class, and may
 * throw.
 */
package com.dalveren.react_lib.core;

public abstract class ClassResolver {
    public abstract @androidx.annotation.NonNull Class<?> resolveClass(
            @androidx.annotation.Nullable String name, @androidx.annotation.Nullable String from) throws Exception;
}
