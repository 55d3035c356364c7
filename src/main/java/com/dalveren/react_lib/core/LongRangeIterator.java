/*
 * Walks from first toward last by step and stops after returning a value equal to last; for
 * example, first 1, last 5 and step 2 yield 1, 3 and 5. hasMore drives hasNext, and next holds the
 * value to return next.
 */
package com.dalveren.react_lib.core;

import java.util.NoSuchElementException;

public final class LongRangeIterator extends kotlin.collections.LongIterator {
    public final long step;
    public boolean hasMore;
    public long next;
    public final long end;

    public final long getStep() {
        return this.step;
    }

    public LongRangeIterator(long first, long last, long step) {
        this.step = step;
        this.end = last;
        boolean inRange;
        if (this.step > 0L) {
            inRange = first <= last;
        } else {
            inRange = first >= last;
        }

        this.hasMore = inRange;
        // For an empty range next is set to end, so nextLong takes the end branch with hasMore
        // false and throws NoSuchElementException.
        this.next = this.hasMore ? first : this.end;
    }

    @Override
    public boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public long nextLong() {
        long value = this.next;
        if (value == this.end) {
            if (!this.hasMore) {
                throw new NoSuchElementException();
            } else {
                this.hasMore = false;
                return value;
            }
        } else {
            this.next += this.step;
            return value;
        }
    }
}
