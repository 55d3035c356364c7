/*
 * Stores ints in a power-of-two array indexed with a bit mask, so head and tail wrap around
 * without a modulo. offer doubles the array when it is full, and poll removes from the head.
 */
package com.dalveren.react_lib.core;

import java.util.NoSuchElementException;

/**
 * Growable ring buffer of primitive ints, used as a FIFO queue.
 */
public final class IntRingQueue {

    public static final int DEFAULT_CAPACITY = 16;

    public int[] elements;
    public int mask;
    public int head;
    public int tail;
    public int count;

    public IntRingQueue() {
        this.head = 0;
        // Starts at -1 so the first offer lands at index 0: (-1 + 1) & 15 = 0.
        this.tail = -1;
        this.count = 0;
        this.elements = new int[DEFAULT_CAPACITY];
        this.mask = this.elements.length - 1;
    }

    public int poll() {
        if (count == 0) {
            throw new NoSuchElementException();
        }

        int result = elements[head];
        head = (head + 1) & mask;
        count--;

        return result;
    }

    public void offer(int element) {
        if (count == elements.length) {
            grow();
        }
        tail = (tail + 1) & mask;
        elements[tail] = element;
        count++;
    }

    /**
     * Doubles the capacity of this queue.  Call only when full.
     */
    public final void grow() {
        int[] a = elements;
        int newCapacity = a.length << 1;
        // Doubling a length of 2^30 overflows to a negative int, which stops growth here.
        if (newCapacity < 0) {
            throw new IllegalStateException();
        }
        int[] na = new int[newCapacity];
        // Copies every slot in ring order, which matches the queue only when it is full: with 16
        // slots and head 5, a[5..15] become na[0..10] and a[0..4] become na[11..15].
        int r = a.length - head;

        System.arraycopy(a, head, na, 0, r);
        System.arraycopy(elements, 0, na, r, head);
        head = 0;
        tail = count - 1;
        elements = na;
        mask = elements.length - 1;
    }

    public int size() {
        return count;
    }

    public int capacity() {
        return elements.length;
    }

    public boolean isEmpty() {
        return count == 0;
    }

    /**
     * Old values stay in the array; they are unreachable and later offers overwrite them.
     */
    public void clear() {
        head = 0;
        tail = -1;
        count = 0;
    }
}
