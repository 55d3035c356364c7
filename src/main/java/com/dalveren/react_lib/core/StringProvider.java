package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

/**
 * Specifies how to provide a {@link String}.
 */
public interface StringProvider {

    /**
     * Provides a {@link String} result when called.
     *
     * @return The provided {@link String}.
     */
    @Nullable
    String get();
}
