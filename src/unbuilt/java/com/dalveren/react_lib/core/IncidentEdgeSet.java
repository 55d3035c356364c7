package com.dalveren.react_lib.core;

import java.util.AbstractSet;
import java.util.Set;

/**
 * Set view of the edges that touch one node. It is computed from the graph on each call rather
 * than stored; subclasses supply iteration, and removal is not supported.
 */
@GraphMarkerA
public abstract class IncidentEdgeSet<N> extends AbstractSet<EndpointPair<N>> {

  public final N node;
  public final Graph<N> graph;

  public IncidentEdgeSet(Graph<N> graph, N node) {
    this.graph = graph;
    this.node = node;
  }

  @Override
  public int size() {
    // A self-loop counts in both in-degree and out-degree, so one is subtracted: edges a->n, n->b
    // and n->n give in 2 and out 2, so the size is 3.
    if (graph.isDirected()) {
      return graph.inDegree(node) + graph.outDegree(node) - (graph.predecessors2(node).contains(node)
          ? 1 : 0);
    }
    return graph.adjacentNodes(node).size();
  }

  @Override
  public boolean contains(@NonNullMarker2 Object obj) {
    if (!(obj instanceof EndpointPair)) {
      return false;
    }
    EndpointPair<?> endpointPair = (EndpointPair<?>) obj;
    if (graph.isDirected()) {
      // A directed graph matches only ordered pairs and an undirected one only unordered pairs; a
      // mismatch is never contained.
      if (!endpointPair.isOrdered()) {
        return false;
      }
      Object source = endpointPair.source();
      Object target = endpointPair.target();

      return (node.equals(source) && graph.predecessors2(node).contains(target))
          || (node.equals(target) && graph.successors2(node).contains(source));
    }
    if (endpointPair.isOrdered()) {
      return false;
    }
    Set<N> adjacentNodes = graph.adjacentNodes(node);
    Object object = endpointPair.nodeU();
    Object object2 = endpointPair.nodeV();
    // Either endpoint may be the node, so both orders are tested against its adjacent nodes.
    return (node.equals(object2) && adjacentNodes.contains(object)) || (node.equals(object) && adjacentNodes.contains(object2));
  }

  @Override
  public boolean remove(@NonNullMarker2 Object obj) {
    throw new UnsupportedOperationException();
  }
}
