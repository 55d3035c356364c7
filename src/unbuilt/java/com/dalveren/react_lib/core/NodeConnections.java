package com.dalveren.react_lib.core;

import java.util.Iterator;
import java.util.Set;

/**
 * Edges connecting a single node to its neighbouring nodes, with their values.
 */
@PortableType
public interface NodeConnections<N, V> {

  /**
   * Marked nullable and ignorable. addOutgoing has both marks; removeOutgoing is only nullable.
   */
  @NullableResult
  @IgnorableResult
  V edgeValue(N node);

  void removeIncoming(N node);

  Iterator<NodePair<N>> edgeIterator(N node);

  Set<N> connectedNodes();

  Set<N> incomingNodes();

  Set<N> outgoingNodes();

  void addIncoming(N node, V value);

  @NullableResult
  @IgnorableResult
  V addOutgoing(N node, V value);

  @NullableResult
  V removeOutgoing(N node);

}
