/*
 * A graph interface whose edges carry values of type V. It redeclares BaseGraph's queries for
 * nodes, edges, adjacency and degree, and adds two ways to set an edge value, by endpoint pair or
 * by two nodes. It also provides asGraphView, which returns a GraphView of the graph.
 */
package com.dalveren.react_lib.core;

import com.google.common.graph.ElementOrder;

import java.util.Set;

@Keep2
@RuntimeTypeAnnotation
public interface WeightedGraph<N, V> extends BaseGraph<N> {
    @Override
    boolean equals(@MaybeNull2 Object obj);

    @Override
    int hashCode();

    @Override
    ElementOrder<N> edgeOrder();

    GraphView<N> asGraphView();
    @Override
    Set<N> nodes();
    /**
     * Both setters accept a null value and may return null, as the MaybeNull2 marks show.
     */
    @MaybeNull2
    V putEdgeValue(NodePair<N> endpoints, @MaybeNull2 V value);

    @Override
    Set<NodePair<N>> edges();
    @MaybeNull2
    V putEdgeValueBetween(N nodeU, N nodeV, @MaybeNull2 V value);

    @Override
    boolean isDirected();
    @Override
    boolean allowsSelfLoops();
    @Override
    ElementOrder<N> nodeOrder();
    @Override
    Set<N> adjacentNodes(N node);
    @Override
    Set<N> predecessors(N node);
    @Override
    Set<N> successors(N node);
    @Override
    Set<NodePair<N>> incidentEdges(N node);
    @Override
    int degree(N node);
    @Override
    int inDegree(N node);
    @Override
    int outDegree(N node);
    @Override
    boolean hasEdgeConnecting(N nodeU, N nodeV);
    @Override
    boolean hasEdge(NodePair<N> endpoints);
}
