/*
 * Exposes one eagerly created instance through the static INSTANCE field.
 */
package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

@kotlin.SinceKotlin(version = "1.3")
public final class Singleton {

    @NotNull
    public final static Singleton INSTANCE = new Singleton();
}
