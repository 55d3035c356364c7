package com.dalveren.react_lib.core;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Maps an [Exception] into another [Exception] or [Throwable].
 */
public abstract class ExceptionMapper {

    /**
     * Perform the mapping of the exception into the new exception/throwable or custom handling.
     */
    public abstract @NotNull Function1<Throwable,Throwable> mapException(
        @NotNull Class<? extends Throwable> exception);
}
