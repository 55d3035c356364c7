/*
 * Lists the edges of a Graph as EndpointPair values, one node at a time: advanceNode moves to the
 * next node and loads an iterator over that node's predecessors, and ˊ pairs the current node with
 * each of them. create picks the directed form, which yields ordered (node, predecessor) pairs, or
 * the undirected form, which yields unordered pairs and skips neighbours already finished so each
 * edge comes out once. currentNode and the successors iterator are the state both forms drive.
 */
package com.dalveren.react_lib.core;

import com.google.common.collect.AbstractIterator;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

@GraphMarkerA
public abstract class GraphPairIterator<N> extends AbstractIterator<EndpointPair<N>> {
    public final Graph<N> graph;
    @NonNullMarker2
    public N currentNode = null;
    /**
     * Starts empty with currentNode null, so the first ˊ call goes straight to advanceNode.
     */
    public Iterator<N> successors = ImmutableSet.<N>of().iterator();
    public final Iterator<N> nodeIterator;

    public static <N> GraphPairIterator<N> create(Graph<N> graph) {
        return graph.isDirected() ? new DirectedPairIterator<>(graph) : new UndirectedPairIterator<>(graph);
    }

    private GraphPairIterator(Graph<N> graph) {
        this.graph = graph;
        this.nodeIterator = graph.nodes().iterator();
    }

    public final boolean advanceNode() {
        // Precondition: the previous node's neighbours must be used up before moving on, or the
        // check fails.
        ArgChecks.checkState(!this.successors.hasNext());
        if (!this.nodeIterator.hasNext()) {
            return false;
        }
        this.currentNode = this.nodeIterator.next();
        this.successors = this.graph.predecessors(this.currentNode).iterator();
        return true;
    }

    public static final class DirectedPairIterator<N> extends GraphPairIterator<N> {
        public DirectedPairIterator(Graph<N> graph) {
            super(graph);
        }

        @Override
        @NonNullMarker2
        public EndpointPair<N> ˊ() {
            while (true) {
                if (this.successors.hasNext()) {
                    N node = this.currentNode;
                    Objects.requireNonNull(node);
                    return EndpointPair.ordered(node, this.successors.next());
                } else if (!advanceNode()) {
                    return (EndpointPair<N>) ˋ();
                }
            }
        }
    }

    public static final class UndirectedPairIterator<N> extends GraphPairIterator<N> {
        @NonNullMarker2
        public Set<N> visited = Sets.י(this.graph.nodes().size() + 1);

        public UndirectedPairIterator(Graph<N> graph) {
            super(graph);
        }

        @Override
        @NonNullMarker2
        public EndpointPair<N> ˊ() {
            Objects.requireNonNull(this.visited);
            while (true) {
                if (this.successors.hasNext()) {
                    N next = this.successors.next();
                    // A neighbour already in visited was current earlier and emitted this edge
                    // from its side, so it is skipped. A self-loop is emitted once, since its node
                    // joins visited only after its neighbours are done.
                    if (!this.visited.contains(next)) {
                        N node = this.currentNode;
                        Objects.requireNonNull(node);
                        return EndpointPair.unordered(node, next);
                    }
                } else {
                    this.visited.add(this.currentNode);
                    if (!advanceNode()) {
                        // visited is dropped once every node is done.
                        this.visited = null;
                        return (EndpointPair<N>) ˋ();
                    }
                }
            }
        }
    }
}
