/*
 * Produces one value, declared non-null, and may throw any checked exception.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

public interface ThrowingSupplier<T> {
    @NonNull T call() throws Exception;
}
