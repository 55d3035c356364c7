/*
 * Extends TypedMapper with named constants, a default C value and a Serializer for T and C.
 */
package com.dalveren.react_lib.core;

public interface ConstantsProvider<T, C> extends TypedMapper<T, C> {
    Iterable<? extends NamedResolver> getConstants();

    C getDefaultValue();

    Serializer<T, C> getSerializer();
}
