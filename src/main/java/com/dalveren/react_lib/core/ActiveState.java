/*
 * Stateless singleton value whose string form is "Active"; use the shared INSTANCE instead of
 * creating new ones.
 */
package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

public final class ActiveState implements Tagged3 {
    @NotNull
    public static final ActiveState INSTANCE = new ActiveState();

    @Override
    @NotNull
    public String toString() {
        return "Active";
    }
}
