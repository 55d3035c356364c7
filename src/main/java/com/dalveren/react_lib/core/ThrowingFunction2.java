/*
 * Declares a function from a non-null input to a non-null result whose apply may throw any
 * Exception.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

public interface ThrowingFunction2<T, R> {

    @NonNull R apply(@NonNull T input) throws Exception;
}
