/*
 * Holds one shared instance created when the class loads.
 */
package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

public final class ReactSingleton {
    @NotNull
    public static final ReactSingleton INSTANCE = new ReactSingleton();
}
