/*
 * Immutable value holding a long offset and a long byte count. Two instances are equal when both
 * fields are equal, and hashCode is built from the same two fields so it agrees with equals.
 */
package com.dalveren.react_lib.core;

import java.util.Objects;

public final class SparseRange {
    public final long offset;
    public final long numBytes;


    public SparseRange(long offset, long numBytes) {
        this.offset = offset;
        this.numBytes = numBytes;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && SparseRange.class == object.getClass()) {
            SparseRange other = (SparseRange)object;
            return this.offset == other.offset && this.numBytes == other.numBytes;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Both longs are boxed into an array for Objects.hash, so ranges with equal fields always
        // hash alike.
        return Objects.hash(new Object[]{this.offset, this.numBytes});
    }

    @Override
    public String toString() {
        return "TarArchiveStructSparse{offset=" + this.offset + ", numbytes=" + this.numBytes + "}";
    }

    public long getNumBytes() {
        return this.numBytes;
    }

    public long getOffset() {
        return this.offset;
    }
}
