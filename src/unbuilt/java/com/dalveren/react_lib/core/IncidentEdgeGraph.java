/*
 * A graph that stores incidence as a map from edge to node. create starts from an empty HashBiMap,
 * and copyOf from an ImmutableBiMap copy of the given map, which Guava rejects when two edges map
 * to the same node. incidentEdges builds an InverseEdgeSet from the map's inverse and the node.
 * nodes returns an unmodifiable view of the map's value set.
 */
package com.dalveren.react_lib.core;

import com.google.common.collect.HashBiMap;
import com.google.common.collect.ImmutableBiMap;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

@GraphMarkerA
public final class IncidentEdgeGraph<N, E> extends BaseGraph<N, E> {
    public IncidentEdgeGraph(Map<E, N> map) {
        super(map);
    }

    public static <N, E> IncidentEdgeGraph<N, E> create() {
        return new IncidentEdgeGraph<>(HashBiMap.create(2));
    }

    public static <N, E> IncidentEdgeGraph<N, E> copyOf(Map<E, N> incidentEdgeMap) {
        return new IncidentEdgeGraph<>(ImmutableBiMap.copyOf(incidentEdgeMap));
    }

    @Override
    public Set<E> incidentEdges(N node) {
        return new InverseEdgeSet<>(((BiMapView) this.incidentEdgeMap).inverse(), node);
    }

    @Override
    public Set<N> nodes() {
        return Collections.unmodifiableSet(((BiMapView) this.incidentEdgeMap).valueSet());
    }
}
