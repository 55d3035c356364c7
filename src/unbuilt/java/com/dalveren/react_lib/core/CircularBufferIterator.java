/*
 * Walks a CircularBuffer from its head, wrapping the index with the buffer's mask. Head, tail and
 * size are recorded at creation. Every hasNext and next call throws
 * ConcurrentModificationException if head or tail has changed since then. Removal is not
 * supported.
 */
package com.dalveren.react_lib.core;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class CircularBufferIterator implements Iterator {
    public final CircularBuffer owner;
    /**
     * Despite their names, expectedModCount holds the head index and expectedVersion holds the
     * tail index recorded at creation.
     */
    public final int expectedModCount;
    public final int expectedVersion;
    /**
     * Counts down from the size at creation; when it reaches zero, hasNext returns false and next
     * throws.
     */
    public int remaining;
    public int index;

    public CircularBufferIterator(CircularBuffer owner) {
        this.owner = owner;
        this.expectedModCount = CircularBuffer.getHead(owner);
        this.expectedVersion = CircularBuffer.getTail(owner);
        this.remaining = CircularBuffer.getSize(owner);
        this.index = this.expectedModCount;
    }

    @Override
    public boolean hasNext() {
        this.checkForComodification();
        return this.remaining > 0;
    }

    @Override
    public Object next() {
        this.checkForComodification();
        if (this.remaining == 0) {
            throw new NoSuchElementException();
        } else {
            --this.remaining;
            Object ret = CircularBuffer.getElements(this.owner)[this.index];
            // Addition binds tighter than &, so this is (index + 1) & mask; for example, with mask
            // 7, head 6 and size 3, the visited indices are 6, 7 and 0.
            this.index = this.index + 1 & CircularBuffer.getMask(this.owner);
            return ret;
        }
    }

    public final void checkForComodification() {
        if (this.expectedModCount != CircularBuffer.getHead(this.owner)) throw new ConcurrentModificationException();
        if (this.expectedVersion != CircularBuffer.getTail(this.owner)) throw new ConcurrentModificationException();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

}
