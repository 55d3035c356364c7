package com.dalveren.react_lib.core;

import java.util.Collection;

import kotlin.text.MatchGroup;

/**
 * A collection of captured groups in a single match of a regular expression.
 */
public interface MatchGroupCollection extends Collection<MatchGroup>, kotlin.jvm.internal.markers.KMappedMarker {

    /**
     * Returns a group with the specified index.
     *
     * If the group with the specified index wasn't matched it returns null.
     *
     * @param index the index of group.
     * @return An instance of `MatchGroup` or null.
     */
    @Nullable2
    public MatchGroup get(int index);
}
