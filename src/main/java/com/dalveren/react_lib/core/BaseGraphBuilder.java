/*
 * Holds the settings a graph builder starts from. Directedness is fixed at construction.
 * Self-loops start disallowed, nodes keep insertion order, edges are unordered, and no expected
 * node count is set.
 */
package com.dalveren.react_lib.core;

import com.google.common.graph.ElementOrder;

@BindingAnnotation
public abstract class BaseGraphBuilder<N> {

    public final boolean directed;
    public boolean allowsSelfLoops;
    public ElementOrder<N> nodeOrder;
    public ElementOrder<N> edgeOrder;
    public com.google.common.base.Optional<Integer> expectedNodeCount;

    public BaseGraphBuilder(boolean directed) {
        this.allowsSelfLoops = false;
        this.nodeOrder = ElementOrder.insertion();
        this.edgeOrder = ElementOrder.unordered();
        this.expectedNodeCount = com.google.common.base.Optional.absent();
        this.directed = directed;
    }
}
