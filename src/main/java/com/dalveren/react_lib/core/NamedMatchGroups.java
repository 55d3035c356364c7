/*
 * Adds lookup by group name to the match-group collection; the result carries the Nullable2 mark.
 */
package com.dalveren.react_lib.core;

import kotlin.text.MatchGroup;

import org.jetbrains.annotations.NotNull;

@kotlin.SinceKotlin(
        version = "1.1"
)
public interface NamedMatchGroups extends MatchGroupCollection {
    @Nullable2
    MatchGroup get(@NotNull String name);
}
