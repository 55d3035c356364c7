/*
 * Static wrappers that return a WeightedGraph node's successors or predecessors straight from the
 * graph.
 */
package com.dalveren.react_lib.core;

public final class GraphHelper<N, V> {
  public static Iterable getSuccessors(WeightedGraph weightedgraph, Object node) {
    return weightedgraph.successors(node);
  }

  public static Iterable getPredecessors(WeightedGraph weightedgraph, Object node) {
    return weightedgraph.predecessors(node);
  }
}
