package com.dalveren.react_lib.core;

@com.google.errorprone.annotations.Immutable
@com.google.common.annotations.GwtCompatible
public abstract class DelegatingWrapper  {

    /** Delegate. To be implemented by a subclass. */
    public abstract Object delegate();

    @Override
    public String toString() {
        // Throws NullPointerException if delegate() returns null.
        return delegate().toString();
    }
}
