/*
 * Per-node edge store for a graph that allows parallel edges, adding cached multisets of
 * predecessor and successor nodes on top of BaseGraph's in-edge and out-edge maps. Each multiset
 * counts how many edges link to each neighbour and is built lazily from the map values. It is held
 * by a SoftReference, so it may be dropped under memory pressure and rebuilt on next use. The add
 * and remove overrides update the base maps first and then adjust a cached multiset only if one is
 * currently alive.
 */
package com.dalveren.react_lib.core;

import com.google.common.collect.HashMultiset;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Multiset;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@GraphInternal
public final class MutableGraphMultiset<N, E> extends BaseGraph<N, E> {
    @LazyField
    @MaybeAbsent
    public transient Reference<Multiset<N>> predecessorsRef;
    @LazyField
    @MaybeAbsent
    public transient Reference<Multiset<N>> successorsRef;

    /**
     * Both maps are copied into ImmutableMap snapshots, so later changes to the caller's maps do
     * not reach this instance.
     */
    public static <N, E> MutableGraphMultiset<N, E> of(Map<E, N> inEdges, Map<E, N> outEdges, int selfLoopCount) {
        return new MutableGraphMultiset(ImmutableMap.copyOf(inEdges), ImmutableMap.copyOf(outEdges), selfLoopCount);
    }

    @MaybeAbsent
    public static <T> T dereference(@MaybeAbsent Reference<T> reference) {
        return reference == null ? null : reference.get();
    }

    public static <N, E> MutableGraphMultiset<N, E> createEmpty() {
        // Starts with two small HashMaps (capacity 2, load factor 1.0) and no self-loops.
        return new MutableGraphMultiset(new HashMap(2, 1.0F), new HashMap(2, 1.0F), 0);
    }

    public MutableGraphMultiset(Map<E, N> inEdges, Map<E, N> outEdges, int selfLoopCount) {
        super(inEdges, outEdges, selfLoopCount);
    }

    @Override
    public Set<N> predecessors() {
        return Collections.unmodifiableSet(this.getPredecessors().elementSet());
    }

    // Lazily rebuilds the predecessor multiset once the soft reference has been cleared.
    public final Multiset<N> getPredecessors() {
        Multiset<N> ret = (Multiset) dereference(this.predecessorsRef);
        if (ret == null){
            ret = HashMultiset.create(inEdgeMap.values());
            this.predecessorsRef = new SoftReference(ret);
        }
        return ret;
    }

    @Override
    public Set<N> successors() {
        return Collections.unmodifiableSet(this.getSuccessors().elementSet());
    }

    // Lazily rebuilds the successor multiset once the soft reference has been cleared.
    public final Multiset<N> getSuccessors() {
        Multiset<N> ret = (Multiset) dereference(this.successorsRef);
        if (ret == null) {
            ret = HashMultiset.create(outEdgeMap.values());
            this.successorsRef = new SoftReference(ret);
        }
        return ret;
    }

    @Override
    public Set<E> edgesConnecting(N node) {
        return new EdgesConnectingSet<E>(outEdgeMap, node) {
            @Override
            public int size() {
                // Size is the number of edges to node, read from the successor counts; with two
                // parallel edges to X it reports 2.
                return MutableGraphMultiset.this.getSuccessors().count(node);
            }
        };
    }

    @Override
    public N removeOutEdge(E edge) {
        N removedNode = super.removeOutEdge(edge);
        Multiset<N> successors = (Multiset) dereference(this.successorsRef);
        if (successors != null) {
            boolean removed = successors.remove(removedNode);
            // Removing one occurrence must succeed because the node came from an edge that was in
            // the map; a miss means the cache and the map disagree.
            ArgChecks.checkState(removed);
        }

        return removedNode;
    }

    @Override
    public N removeInEdge(E edge, boolean isSelfLoop) {
        N removedNode = super.removeInEdge(edge, isSelfLoop);
        Multiset<N> predecessors = (Multiset) dereference(this.predecessorsRef);
        if (predecessors != null) {
            boolean removed = predecessors.remove(removedNode);
            ArgChecks.checkState(removed);
        }

        return removedNode;
    }

    @Override
    public void addOutEdge(E edge, N node) {
        super.addOutEdge(edge, node);
        Multiset<N> successors = (Multiset) dereference(this.successorsRef);
        if (successors != null) {
            // Multiset.add of one occurrence always returns true, so this check holds whenever the
            // cache exists.
            boolean added = successors.add(node);
            ArgChecks.checkState(added);
        }

    }

    @Override
    public void addInEdge(E edge, N node, boolean isSelfLoop) {
        super.addInEdge(edge, node, isSelfLoop);
        Multiset<N> predecessors = (Multiset) dereference(this.predecessorsRef);
        if (predecessors != null) {
            boolean added = predecessors.add(node);
            ArgChecks.checkState(added);
        }

    }

}
