/*
 * The shared INSTANCE fills any spot needing a Disposable2 or ChildCancelHandle: dispose does
 * nothing, getParent returns null, onCancel returns false for every cause, and toString gives a
 * fixed name.
 */
package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

/**
 * Handle that has nothing to dispose and no parent.
 */
@ClassMarker
public final class NonDisposableHandle implements Disposable2, ChildCancelHandle {
    @NotNull
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public void dispose() {
    }

    @Override
    @Nullable2
    public kotlinx.coroutines.Job getParent() {
        return null;
    }

    @Override
    public boolean onCancel(@NotNull Throwable cause) {
        return false;
    }

    @Override
    @NotNull
    public String toString() {
        return "NonDisposableHandle";
    }
}
