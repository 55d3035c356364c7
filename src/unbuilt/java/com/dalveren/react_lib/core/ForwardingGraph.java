/*
 * Graph view that answers every query by calling delegate() afresh, so a subclass only supplies
 * the backing Graph and may change it between calls. The raw successors and predecessors overloads
 * cast their argument to N and route through the typed set methods.
 */
package com.dalveren.react_lib.core;

import com.google.common.graph.ElementOrder;

import java.util.Set;

@RuntimeTypeAnnotation
public abstract class ForwardingGraph<N> extends GraphBase<N> {
    public abstract Graph<N> delegate();

    @Override
    public Iterable successors(Object obj) {
        // The cast to N is unchecked and erased, so no type check happens at this point.
        return successorSet((N)obj);
    }

    @Override
    public Iterable predecessors(Object obj) {
        return predecessorSet((N)obj);
    }

    @Override
    public Set<N> successorSet(N node) {
        return delegate().successors2(node);
    }

    @Override
    public Set<N> predecessorSet(N node) {
        return delegate().predecessors(node);
    }

    @Override
    public Set<N> nodes() {
        return delegate().nodes();
    }

    @Override
    public int inDegree(N node) {
        return delegate().inDegree(node);
    }

    @Override
    public ElementOrder<N> nodeOrder() {
        return delegate().nodeOrder();
    }

    @Override
    public int outDegree(N node) {
        return delegate().outDegree(node);
    }

    @Override
    public boolean isDirected() {
        return delegate().isDirected();
    }

    @Override
    public Set<EndpointPair<N>> incidentEdges(N node) {
        return delegate().incidentEdges(node);
    }

    @Override
    public boolean allowsSelfLoops() {
        return delegate().allowsSelfLoops();
    }

    @Override
    public boolean hasEdge(EndpointPair<N> endpoints) {
        return delegate().hasEdge(endpoints);
    }

    @Override
    public ElementOrder<N> edgeOrder() {
        return delegate().edgeOrder();
    }

    @Override
    public long edgeCount() {
        // The count is the size of the delegate's full edge set, so its cost depends on how
        // edges() builds that set.
        return delegate().edges().size();
    }

    @Override
    public boolean hasEdgeBetween(N nodeU, N nodeV) {
        // Maps to the delegate's hasEdgeConnecting with the node order kept.
        return delegate().hasEdgeConnecting(nodeU, nodeV);
    }

    @Override
    public int degree(N node) {
        return delegate().degree(node);
    }

    @Override
    public Set<N> adjacentNodes(N node) {
        return delegate().adjacentNodes(node);
    }
}
