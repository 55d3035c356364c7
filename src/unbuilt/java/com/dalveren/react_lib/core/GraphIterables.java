/*
 * Static helpers that forward to a graph's successors and predecessors and return raw Iterables.
 */
package com.dalveren.react_lib.core;

public final class GraphIterables<N, E> {

    public static Iterable successors(Graph graph, Object obj) {
        return graph.successors(obj);
    }

    public static Iterable predecessors(Graph graph, Object obj) {
        return graph.predecessors(obj);
    }
}
