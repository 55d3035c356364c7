/*
 * Exposes one eagerly created shared instance through the static INSTANCE field.
 */
package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

public final class DefaultHolder {

    @NotNull
    public static final DefaultHolder INSTANCE = new DefaultHolder();

}
