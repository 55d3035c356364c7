package com.dalveren.react_lib.core;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Set;

@BindingAnnotation
public interface Graph2<N, E> {
  Set<N> nodes();

  Set<E> edges();

  Set<E> edgeSet();

  Set<E> unmodifiableEdges();

  @CanIgnoreReturnValue
  N sourceNode(E edge);

  Set<N> sourceNodes();

  N targetNode(E edge);

  Set<N> targetNodes();

  @MaybeNull2
  @CanIgnoreReturnValue
  N incidentNode(E edge, boolean start);

  Set<E> incidentEdges(N node);

  void setSourceNode(E edge, N node);

  void putEdge(E edge, N node, boolean start);
}
