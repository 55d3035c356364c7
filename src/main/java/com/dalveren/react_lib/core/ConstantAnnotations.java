/*
 * Holds seventeen annotation types with no members as nested types of a final class whose
 * constructor always throws, so the class serves only as a namespace for them.
 */
package com.dalveren.react_lib.core;

/**
 * Holder of marker annotations; not meant to be instantiated.
 */
@Deprecated
public final class ConstantAnnotations {

    /**
     * Although this constructor is public, any call throws AssertionError, so no instance can
     * exist.
     */
    public ConstantAnnotations() {
        throw new AssertionError("JdkConstants should not be instantiated");
    }

    public @interface ConstantGroupA {}

    public @interface ConstantGroupB {}

    public @interface ConstantGroupC {}

    public @interface ConstantGroupD {}

    public @interface ConstantGroupE {}

    public @interface ConstantGroupF {}

    public @interface ConstantGroupG {}

    public @interface ConstantGroupH {}

    public @interface ConstantGroupI {}

    public @interface ConstantGroupJ {}

    public @interface ConstantGroupK {}

    public @interface ConstantGroupL {}

    public @interface ConstantGroupM {}

    public @interface ConstantGroupN {}

    public @interface ConstantGroupO {}

    public @interface ConstantGroupP {}

    public @interface ConstantGroupQ {}
}
