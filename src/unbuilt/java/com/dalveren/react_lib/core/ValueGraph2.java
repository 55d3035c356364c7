/*
 * Mutating operations over a WeightedGraph: adding or removing a node reports a boolean, and
 * putting or removing an edge returns a value annotated as possibly null; callers may ignore each
 * result.
 */
package com.dalveren.react_lib.core;

@RuntimeTypeAnnotation
@Keep2
public interface ValueGraph2<N, V> extends WeightedGraph<N, V> {
    @CanIgnoreReturnValue
    boolean addNode(N node);

    @CanIgnoreReturnValue
    boolean removeNode(N node);

    @CanIgnoreReturnValue
    @MaybeNull2
    V putEdgeValue(N nodeU, N nodeV, V value);

    @CanIgnoreReturnValue
    @MaybeNull2
    V putEdgeValue(EndpointPair<N> endpoints, V value);

    @CanIgnoreReturnValue
    @MaybeNull2
    V removeEdge(N nodeU, N nodeV);

    @CanIgnoreReturnValue
    @MaybeNull2
    V removeEdge(EndpointPair<N> endpoints);
}
