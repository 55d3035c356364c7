/*
 * Predicate over any object, including null, that reports whether it matches.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

public interface ObjectFilter {
    boolean matches(@Nullable Object obj);
}
