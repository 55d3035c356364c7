/*
 * Interface that redeclares the graph query methods of Graph with node type N; its annotation
 * points callers to GraphBuilder instead of implementing it directly. It adds nothing beyond these
 * overrides. Predecessors and successors each appear twice: as a raw Iterable form that takes
 * Object and as a Set form that takes a node.
 */
package com.dalveren.react_lib.core;

import com.google.common.graph.ElementOrder;

import java.util.Set;

@DirectUseWarning("Use GraphBuilder to create a real instance")
@GraphMarkerA
@GraphMarkerB
public interface GraphView<N> extends Graph<N> {

  @Override
  public boolean equals(@NonNullMarker2 Object object);

  @Override
  public int hashCode();

  @Override
  public Set<N> nodes();

  @Override
  public int inDegree(N node);

  @Override
  public Set<EndpointPair<N>> edges();

  @Override
  public ElementOrder<N> nodeOrder();

  @Override
  public int outDegree(N node);

  @Override
  public boolean allowsSelfLoops();

  @Override
  public Set<EndpointPair<N>> incidentEdges(N node);

  /**
   * Raw overload that accepts any object; IncidentEdgeSet relies on the typed predecessors2
   * instead.
   */
  @Override
  public Iterable predecessors(Object iterable);

  @Override
  public Set<N> predecessors2(N node);

  @Override
  public Iterable successors(Object iterable);

  @Override
  public Set<N> successors2(N node);

  @Override
  public boolean isDirected();

  @Override
  public boolean hasEdge(EndpointPair<N> endpointPair);

  @Override
  public ElementOrder<N> edgeOrder();

  @Override
  public boolean hasEdgeConnecting(N nodeU, N nodeV);

  @Override
  public int degree(N node);

  @Override
  public Set<N> adjacentNodes(N node);
}
