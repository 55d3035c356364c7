/*
 * Extends GraphView with node and edge changes and a two-node query; every method returns a
 * boolean that callers may ignore, per CanIgnoreReturnValue.
 */
package com.dalveren.react_lib.core;

@Keep2
@RuntimeTypeAnnotation
public interface ReachabilityGraph<N> extends GraphView<N> {

    @CanIgnoreReturnValue
    boolean addAllEdges(EndpointPair<N> endpoints);

    @CanIgnoreReturnValue
    boolean addNode(N node);

    @CanIgnoreReturnValue
    boolean hasEdgeConnecting2(N nodeU, N nodeV);

    @CanIgnoreReturnValue
    boolean insertEdge(N nodeU, N nodeV);

    @CanIgnoreReturnValue
    boolean removeAllEdges(EndpointPair<N> endpoints);

    @CanIgnoreReturnValue
    boolean removeNode(N node);
}
