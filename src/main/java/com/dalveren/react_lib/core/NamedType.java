package com.dalveren.react_lib.core;

import java.lang.reflect.Type;

import org.jetbrains.annotations.NotNull;

/**
 * Type objects support printing their actual type names.
 */
@kotlin.ExperimentalStdlibApi
public interface NamedType extends Type {

    /**
     * Redeclared as non-null, so implementations must always return a type name.
     */
    @Override
    @NotNull
    String getTypeName();
}
