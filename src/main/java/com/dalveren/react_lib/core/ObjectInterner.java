package com.dalveren.react_lib.core;

/** Interner for objects.
 * @param <E> Type of objects handled by this interner */
@com.google.errorprone.annotations.DoNotMock("Use Interners.new*Interner")
@BindingAnnotation
@com.google.common.annotations.GwtIncompatible
@KeepMarker
public interface ObjectInterner<E> {

    /** Returns an equal object from this interner.
     * @param sample object to intern */
    E intern(E sample);
}
