/*
 * Base type whose subclasses convert a value and may expose a ConsensusNode type; toString prints
 * CoroutineNames' simple name and hex hash for the instance, joined by '@'.
 */
package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

public abstract class Descriptor {
    @Nullable2
    public abstract Object convert(@Nullable2 Object obj);

    @Nullable2
    public abstract ConsensusNode<?> getType();

    @Override
    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(CoroutineNames.simpleName(this));
        sb.append('@');
        sb.append(CoroutineNames.hexHash(this));
        return sb.toString();
    }
}
