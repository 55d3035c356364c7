package com.dalveren.react_lib.core;

import com.google.common.graph.ElementOrder;

import java.util.Set;

/**
 * Read-only view of a graph's nodes and the edges between them, each edge given by its pair of
 * endpoints.
 */
@GraphMarkerA
public interface Graph<N> extends SuccessorsFunction<N>, NodeSuccessors<N> {
  /** Returns the order of iteration for the elements of {@link #nodes()}. */
  ElementOrder<N> nodeOrder();

  /** Returns all nodes in this graph. */
  Set<N> nodes();

  /** Returns true if a node may be both endpoints of an edge. */
  boolean allowsSelfLoops();

  /**
   * Returns the nodes that have an edge leading to node.
   */
  @Override
  Set<N> predecessors(N node);

  /**
   * Returns the nodes that node has an edge leading to.
   */
  @Override
  Set<N> successors2(N node);

  /** Returns the nodes adjacent to {@code node}. */
  Set<N> adjacentNodes(N node);

  /** Returns whether or not this graph is directed. */
  boolean isDirected();

  /** Returns the edges incident to {@code node} in this graph. */
  Set<EndpointPair<N>> incidentEdges(N node);

  /** Returns all edges in this graph. */
  Set<EndpointPair<N>> edges();

  /** Returns whether an edge connecting {@code nodeU} to {@code nodeV} is present in this graph. */
  boolean hasEdgeConnecting(N nodeU, N nodeV);

  /**
   * Returns the number of edges incident to node.
   */
  int degree(N node);

  /**
   * Returns the number of edges leaving node.
   */
  int outDegree(N node);

  /**
   * Returns the number of edges arriving at node.
   */
  int inDegree(N node);

  /** Returns the order of iteration for the elements of {@link #edges()}. */
  ElementOrder<N> edgeOrder();

  /** Returns true iff {@code endpoints} is present in this graph. */
  boolean hasEdge(EndpointPair<N> endpoints);
}
