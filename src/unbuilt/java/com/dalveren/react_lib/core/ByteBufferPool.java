package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import java.util.Arrays;

/** Helper class which acts as a pool for {@link ByteBufferChunk} to reduce allocations. */
public final class ByteBufferPool implements EntryQueue {

    public static final int EXTRA_BUFFERS = 100;

    // Shared backing array of the buffers created up front, or null if there were none.
    @Nullable public final byte[] backingArray;
    // Stores the free buffers.
    public ByteBufferChunk[] pool;
    public final boolean allowsTrim;
    public final int bufferSize;

    public int freeCount;
    public int allocatedCount;

    public int maxSize;

    /** Equivalent to {@code ByteBufferPool(allowsTrim, bufferSize, 0)}. */
    public ByteBufferPool(boolean allowsTrim, int bufferSize) {
        this(allowsTrim, bufferSize, 0);
    }

    /**
     * Creates a memory pool, optionally creating a list of free buffers eagerly.
     *
     * @param allowsTrim Whether {@link #trimIfAllowed()} releases all free buffers.
     * @param initialFreeCount Number of buffers to allocate upfront.
     */
    public ByteBufferPool(boolean allowsTrim, int bufferSize, int initialFreeCount) {
        Preconditions.checkArgument(bufferSize > 0);
        Preconditions.checkArgument(initialFreeCount >= 0);
        this.allowsTrim = allowsTrim;
        this.bufferSize = bufferSize;
        freeCount = initialFreeCount;
        // Room for the up-front buffers plus 100 slots for buffers allocated later and returned.
        pool = new ByteBufferChunk[initialFreeCount + EXTRA_BUFFERS];
        if (initialFreeCount > 0) {
            backingArray = new byte[initialFreeCount * bufferSize];
            for (int i = 0; i < initialFreeCount; ++i) {
                // All up-front buffers share one array, e.g. 3 buffers of 64 bytes use offsets 0,
                // 64 and 128.
                pool[i] = new ByteBufferChunk(backingArray, i * bufferSize);
            }
        } else {
            backingArray = null;
        }
    }

    public synchronized void trimIfAllowed() {
        if (allowsTrim) {
            // Trims only if a positive target was set before, because reset releases only when
            // lowering.
            reset(0);
        }
    }

    @Override
    public int getBufferSize() {
        return bufferSize;
    }

    @Override
    public synchronized int getCapacity() {
        // Bytes held by callers; free buffers are not counted.
        return allocatedCount * bufferSize;
    }

    /**
     * Sets the target size in bytes; lowering it trims the free list.
     *
     * @param maxSize the target size in bytes.
     */
    public synchronized void reset(int maxSize) {
        // Only lowering the target releases buffers. Raising it just records the new value.
        boolean releaseToSystem = maxSize < this.maxSize;
        this.maxSize = maxSize;
        if (releaseToSystem) {
            clear();
        }
    }

    /**
     * Trims the free list down to what the target size still allows.
     */
    @Override
    public synchronized void clear() {
        // Free buffers to keep, e.g. maxSize 1000, bufferSize 256 and 1 allocated keep
        // ceil(1000/256) - 1 = 3.
        int maxSizeFinal = Math.max(0, NumberUtils.ceilDivide(maxSize, bufferSize) - allocatedCount);
        int bottom;

        if (maxSizeFinal >= freeCount) {
            return;
        }

        // Buffers on the shared array are always kept, even past the target. backingArray holds
        // that array anyway, so dropping them frees nothing.
        if (backingArray != null) {
            // Move the buffers backed by the shared array to the front so that they are kept.
            bottom = 0;
            int top = freeCount - 1;
            while (bottom <= top) {
                ByteBufferChunk bottomBuffer = Preconditions.checkNotNull(pool[bottom]);
                if (bottomBuffer.data == backingArray) {
                    bottom++;
                    continue;
                }
                ByteBufferChunk topBuffer = Preconditions.checkNotNull(pool[top]);
                if (topBuffer.data != backingArray) {
                    top--;
                    continue;
                }
                pool[bottom] = topBuffer;
                pool[top] = bottomBuffer;
                top--;
                bottom++;
            }
            bottom = Math.max(maxSizeFinal, bottom);
            if (bottom >= freeCount) {
                return;
            }
        } else {
            bottom = maxSizeFinal;
        }

        Arrays.fill(pool, bottom, freeCount, null);
        freeCount = bottom;
    }

    @Override
    public synchronized void addEntry(@Nullable EntryQueue.Node2 entry) {
        while (entry != null) {
            // Each returned node is pushed onto the free stack. Waiters are woken once after the
            // whole chain.
            pool[freeCount++] = entry.getItem();
            entry = entry.next();
            allocatedCount--;
        }
        notifyAll();
    }

    @Override
    public synchronized ByteBufferChunk getHead() {
        // Counted before the free list is checked. New buffers grow pool by doubling so every one
        // can later be returned.
        ++allocatedCount;
        final ByteBufferChunk memBuffer;
        if (freeCount > 0) {
            memBuffer = Preconditions.checkNotNull(pool[--freeCount]);
            pool[freeCount] = null;
        } else {
            memBuffer = new ByteBufferChunk(new byte[bufferSize], 0);
            if (allocatedCount > pool.length) {
                pool = Arrays.copyOf(pool, pool.length * 2);
            }
        }
        return memBuffer;
    }

    @Override
    public synchronized void setHead(ByteBufferChunk entry) {
        pool[freeCount++] = entry;
        --allocatedCount;

        // Notify any other threads that are waiting for the buffer.
        notifyAll();
    }

}
