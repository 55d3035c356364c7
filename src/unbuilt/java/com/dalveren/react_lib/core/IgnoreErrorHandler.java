/*
 * Job whose exception handler declines every throwable it is offered.
 */
package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

public final class IgnoreErrorHandler extends ParentAwareJob {

    public IgnoreErrorHandler(@Nullable2 kotlinx.coroutines.s parent) {
        super(parent);
    }

    /**
     * Always returns false, without inspecting or recording the exception.
     */
    @Override
    public boolean handleException(@NotNull Throwable exception) {
        return false;
    }
}
