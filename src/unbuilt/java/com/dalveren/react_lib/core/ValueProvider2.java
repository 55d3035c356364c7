package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

/**
 * Implementations must return a non-null ProviderValue.
 */
public interface ValueProvider2 {
    @NonNull
    ProviderValue provide();
}
