package com.dalveren.react_lib.core;

import kotlin.reflect.KFunction;
import kotlin.reflect.KCallable;

import org.jetbrains.annotations.NotNull;

/**
 * Represents a property defined in Kotlin.
 */
public interface KPropertyAccessor<V> extends KCallable<V> {
    /**
     * Returns the getter of this property.
     */
    @NotNull
    KPropertyAccessor.Getter<V> getGetter();

    /**
     * Returns `true` if this property has the `const` modifier.
     */
    boolean isConst();

    /**
     * Returns `true` if this property is a lateinit property.
     */
    boolean isLateinit();

    /**
     * Both methods are empty; each carries only its SinceVersion annotation.
     */
    public static final class Compat {
        @kotlin.SinceKotlin(version = "1.1")
        public static final void markVersion11A() {
        }

        @kotlin.SinceKotlin(version = "1.1")
        public static final void markVersion11B() {
        }
    }

    /**
     * The function representing the getter of this property.
     */
    public interface Getter<V> extends PropertyOwner<V>, KFunction<V> {
    }

    /**
     * Lets a getter reach back to the property it belongs to.
     */
    public interface PropertyOwner<V> {
        @NotNull
        KPropertyAccessor<V> getProperty();
    }
}
