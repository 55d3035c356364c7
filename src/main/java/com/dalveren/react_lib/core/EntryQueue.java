package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.Allocation;

/**
 * Chunks are reached as a chain of Node2 values. A walk along the chain ends when next() returns
 * null.
 */
public interface EntryQueue {

    interface Node2 {
        /**
         * Get item
         * @return the value of this node
         */
        Allocation getItem();

        /** Returns the next node, or null if there is none. */
        @Nullable
        Node2 next();
    }

    int getCapacity();

    void setHead(Allocation head);

    Allocation getHead();

    int getCount();

    void addEntry(Node2 addingEntry);

    void clear();
}
