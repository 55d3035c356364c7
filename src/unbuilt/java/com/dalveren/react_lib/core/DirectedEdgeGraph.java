package com.dalveren.react_lib.core;

import com.google.common.collect.HashBiMap;
import com.google.common.collect.ImmutableBiMap;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Directed edge connections of a node, with incoming and outgoing edges kept in bidirectional maps
 * from edge to adjacent node.
 */
@RuntimeTypeAnnotation
public final class DirectedEdgeGraph<N, E> extends BaseGraph<N, E> {

  /**
   * Creates a new empty {@link DirectedEdgeGraph}.
   */
  public static <N, E> DirectedEdgeGraph<N, E> create() {
    // Expected size 2 keeps a new node's maps small; they grow as edges are added.
    return new DirectedEdgeGraph<>(HashBiMap.<E, N>create(2), HashBiMap.<E, N>create(2), 0);
  }

  /**
   * Creates an instance backed by immutable copies of the given edge maps.
   */
  public static <N, E> DirectedEdgeGraph<N, E> copyOf(
      Map<E, N> inEdges, Map<E, N> outEdges, int selfLoopCount) {
    // ImmutableBiMap.copyOf rejects two edges mapping to the same node, and later changes to the
    // passed maps are not seen.
    return new DirectedEdgeGraph<>(
        ImmutableBiMap.copyOf(inEdges), ImmutableBiMap.copyOf(outEdges), selfLoopCount);
  }

  public DirectedEdgeGraph(Map<E, N> inEdges, Map<E, N> outEdges, int selfLoopCount) {
    super(inEdges, outEdges, selfLoopCount);
  }

  @Override
  public Set<E> edgesInto(N node) {
    return new InverseEdgeSet<>(((EdgeBiMap)inEdgeMap).inverse(), node);
  }

  @Override
  public Set<N> predecessors() {
    // Read-only view: later edge changes show through, but callers cannot modify it.
    return Collections.unmodifiableSet(((EdgeBiMap)inEdgeMap).values());
  }

  @Override
  public Set<N> successors() {
    return Collections.unmodifiableSet(((EdgeBiMap)outEdgeMap).values());
  }
}
