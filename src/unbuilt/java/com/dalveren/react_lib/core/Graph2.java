package com.dalveren.react_lib.core;

import java.util.Set;

@RuntimeTypeAnnotation
public interface Graph2<N, E> {
  Set<N> nodes();

  Set<E> edges();

  Set<E> edgeSet();

  Set<E> unmodifiableEdges();

  @ThrowsAnnotation
  N sourceNode(E edge);

  Set<N> sourceNodes();

  N targetNode(E edge);

  Set<N> targetNodes();

  @MaybeNull2
  @ThrowsAnnotation
  N incidentNode(E edge, boolean start);

  Set<E> incidentEdges(N node);

  void setSourceNode(E edge, N node);

  void putEdge(E edge, N node, boolean start);
}
