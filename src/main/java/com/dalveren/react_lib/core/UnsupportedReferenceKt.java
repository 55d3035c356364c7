/*
 * Helpers that always throw UnsupportedOperationException; the Void return type lets callers write
 * return unsupported().
 */
package com.dalveren.react_lib.core;

public final class UnsupportedReferenceKt {

    public static final Void unsupported() {
        return throwUnsupported();
    }

    public static final Void throwUnsupported() {
        throw new UnsupportedOperationException("Not supported for local property reference.");
    }
}
