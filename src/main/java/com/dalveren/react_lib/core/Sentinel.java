/*
 * Named marker object printed as its name in angle brackets; castOrNull maps this exact instance,
 * by identity, to null and casts anything else unchecked.
 */
package com.dalveren.react_lib.core;
import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class Sentinel {

    @JvmField
    @NotNull
    public final String name;

    public Sentinel(@NotNull String name) {
        this.name = name;
    }

    @Override
    @NotNull
    public String toString() {
        return '<' + this.name + '>';
    }

    public final <T> T castOrNull(@Nullable2 Object $this$castOrNull) {
        return $this$castOrNull == this ? null : (T) $this$castOrNull;
    }
}
