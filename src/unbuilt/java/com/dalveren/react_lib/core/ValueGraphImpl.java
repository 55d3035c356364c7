/*
 * Value graph stored as an adjacency map: nodeConnections maps each node to its own ValueGraph of
 * neighbours. Node, edge and value queries all go through that per-node entry. Direction,
 * self-loop permission and node order are copied from the builder at construction and never change
 * afterwards.
 */
package com.dalveren.react_lib.core;

import com.google.common.graph.ElementOrder;
import com.google.common.graph.Graphs;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

@RuntimeTypeAnnotation
public class ValueGraphImpl<N, V> extends AbstractValueGraph<N, V> {
  public final boolean directed;
  public final boolean allowsSelfLoops;
  public final ElementOrder<N> nodeOrder;
  public final ConnectionMap<N, ValueGraph<N, V>> nodeConnections;
  public long edgeCount;

  /**
   * Starts empty, with a map created by the builder's node order and sized by expectedNodeCount,
   * or 10 when unset, and with zero edges.
   */
  public ValueGraphImpl(BaseGraphBuilder<? super N> builder) {
    this(
        builder,
        builder.nodeOrder.createMap(builder.expectedNodeCount.or(10)),
        /* edgeCount = */ 0L);
  }

  public ValueGraphImpl(
      BaseGraphBuilder<? super N> builder,
      Map<N, ValueGraph<N, V>> nodeConnections,
      long edgeCount) {
    this.directed = builder.directed;
    this.allowsSelfLoops = builder.allowsSelfLoops;
    this.nodeOrder = (ElementOrder<N>) builder.nodeOrder.ˊ();
    // A TreeMap is wrapped in TwoSlotCache and any other map in a plain ConnectionMap. Both
    // wrappers serve get, containsKey and nodes for the rest of the class.
    this.nodeConnections =
        (nodeConnections instanceof TreeMap)
            ? new TwoSlotCache<N, ValueGraph<N, V>>(nodeConnections)
            : new ConnectionMap<N, ValueGraph<N, V>>(nodeConnections);
    this.edgeCount = Graphs.ˎ(edgeCount);
  }

  @Override
  public Set<N> nodes() {
    return nodeConnections.nodes();
  }

  @Override
  public ElementOrder<N> nodeOrder() {
    return nodeOrder;
  }

  @Override
  public boolean allowsSelfLoops() {
    return allowsSelfLoops;
  }

  @Override
  public Set<N> adjacentNodes(N node) {
    return getAdjacency(node).nodes();
  }

  @Override
  public Set<N> predecessors(N node) {
    return getAdjacency(node).sources();
  }

  @Override
  public Set<N> successors(N node) {
    return getAdjacency(node).sinks();
  }

  @Override
  public Set<EndpointPair<N>> incidentEdges(final N node) {
    final ValueGraph<N, V> connections = getAdjacency(node);
    // An unknown node fails here, when the set is created. Each later iterator call asks that
    // node's adjacency afresh.
    return new IncidentEdgeSet<N>(this, node) {
      @Override
      public Iterator<EndpointPair<N>> iterator() {
        return connections.incidentEdges(node);
      }
    };
  }

  public final boolean containsNode(@MaybeNull N node) {
    return nodeConnections.containsKey(node);
  }

  @Override
  public boolean isDirected() {
    return directed;
  }

  @Override
  public long edgeCount() {
    return edgeCount;
  }

  @Override
  public boolean hasEdgeConnecting(N nodeU, N nodeV) {
    // Both nodes are null-checked first, and a node absent from the graph then gives false rather
    // than an exception.
    return hasEdgeConnectingInternal(ArgChecks.checkNonNull(nodeU), ArgChecks.checkNonNull(nodeV));
  }

  @Override
  public boolean hasEdgeConnecting(EndpointPair<N> endpoints) {
    ArgChecks.checkNonNull(endpoints);
    return isOrderingCompatible(endpoints) && hasEdgeConnectingInternal(endpoints.nodeU(), endpoints.nodeV());
  }


  @Override
  public @MaybeNull V checkedEdgeValueOrDefault(N nodeU, N nodeV, @MaybeNull V defaultValue) {
    N checkedNodeU = ArgChecks.checkNonNull(nodeU);
    N checkedNodeV = ArgChecks.checkNonNull(nodeV);
    return edgeValueOrDefault(checkedNodeU, checkedNodeV, defaultValue);
  }

  @Override
  public @MaybeNull V edgeValueOrDefault(EndpointPair<N> endpoints, @MaybeNull V defaultValue) {
    validateEndpoints(endpoints);
    return edgeValueOrDefault(endpoints.nodeU(), endpoints.nodeV(), defaultValue);
  }

  public final boolean hasEdgeConnectingInternal(N nodeU, N nodeV) {
    ValueGraph<N, V> connectionsU = nodeConnections.get(nodeU);
    // Only nodeU's sinks are searched for nodeV, and an unknown nodeU yields false instead of the
    // exception that getAdjacency throws.
    return (connectionsU != null) && connectionsU.sinks().contains(nodeV);
  }

  public final ValueGraph<N, V> getAdjacency(N node) {
    ValueGraph<N, V> adjacency = nodeConnections.get(node);
    // Node is null-checked only after the lookup misses, so a null node is reported by
    // checkNonNull rather than by the "not an element" message.
    if (adjacency == null) {
      ArgChecks.checkNonNull(node);
      throw new IllegalArgumentException("Node " + node + " is not an element of this graph.");
    }
    return adjacency;
  }

  public final @MaybeNull V edgeValueOrDefault(N nodeU, N nodeV, @MaybeNull V defaultValue) {
    ValueGraph<N, V> connectionsU = nodeConnections.get(nodeU);
    V value = (connectionsU == null) ? null : connectionsU.removeValueFor(nodeV);
    // A missing nodeU entry and a null value both fall back to defaultValue, so a stored null
    // cannot be told apart from no edge.
    return (value == null) ? defaultValue : value;
  }
}
