package com.dalveren.react_lib.core;

import java.util.AbstractList;
import java.util.Arrays;

/**
 * Stack with a chained hash index, so pushAndCheck finds duplicates without scanning. It compares
 * by identity unless setIdentity(false) switches it to equals.
 */
public final class IdentityStack<E> extends AbstractList<E> {
    // the index+1 of the last element in the list for the corresponding hashcode bucket;
    // 0 if empty
    public final int[] buckets;
    public int count = 0;
    public Object[] elements;
    public int[] links;

    public boolean lastDuplicate = false;
    public boolean identity = true;

    public IdentityStack() {
        // The bucket count stays at 17; only elements and links grow, so deeper stacks get longer
        // chains.
        buckets = new int[17];

        elements = new Object[16];
        links = new int[16];
    }

    /**
     * Restores the bucket head that pushAndCheck replaced. This is correct only because elements
     * leave in reverse push order. Entries from push() have link -1 and are skipped. Popping an
     * empty stack throws.
     */
    public E pop() {
        int index = --count;

        Object lastObject = elements[index];
        elements[index] = null;
        int link = links[index];
        if (link >= 0) {
            int bucket = bucketIndex(lastObject);
            buckets[bucket] = link;
        }

        return (E) lastObject;
    }

    public boolean containsObject(E object) {
        return containsInBucket(object, bucketIndex(object));
    }

    public final boolean containsInBucket(E object, int bucket) {
        // link array values are element index+1; 0 ends the chain
        for (int i = buckets[bucket]; i != 0; i = links[i]) {
            // i holds index+1 so that 0 can end the chain; it is turned into an index here, and
            // links[i] then yields the next index+1.
            i--;
            Object node = elements[i];
            if (identity) {
                if (node == object) {
                    return true;
                }
            } else if (object.equals(node)) {
                return true;
            }
        }
        return false;
    }

    /** Lists the elements from the top down to the next occurrence of the top element. */
    public String describeCycle() {
        StringBuilder sb = new StringBuilder();
        int index = size() - 1;
        E endObject = get(index);
        sb.append(endObject);
        Object object;
        do {
            StringBuilder separated = sb.append(" -> ");
            index--;
            object = get(index);
            sb = separated.append(object);
        } while (identity ? endObject != object : !endObject.equals(object));
        return sb.toString();
    }

    /**
     * Doubles capacity. Buckets need no rehash because indexes do not move.
     */
    public final void grow() {
        int objectsSize = elements.length;
        int newSize = objectsSize * 2;
        Object[] resizedObjects = new Object[newSize];
        int[] resizedLinks = new int[newSize];
        System.arraycopy(elements, 0, resizedObjects, 0, objectsSize);
        System.arraycopy(links, 0, resizedLinks, 0, objectsSize);

        elements = resizedObjects;
        links = resizedLinks;
    }

    /**
     * Pushes the object and records whether it was already on the stack
     * (compared by identity or by equals, depending on {@link #isIdentity()}).
     *
     * @return {@code true} if the object was already present;
     *         {@code false} if it was not
     */
    public boolean pushAndCheck(E object) {
        if (elements.length == count) {
            grow();
        }

        elements[count] = object;
        int bucket = bucketIndex(object);
        // The check runs before the new entry is linked in, so the object cannot match itself.
        boolean containsInBucket = containsInBucket(object, bucket);
        // results in bucket index + 1, 0 for empty is used as end marker
        links[count] = buckets[bucket];
        buckets[bucket] = count + 1;

        count++;
        lastDuplicate = containsInBucket;

        return containsInBucket;
    }

    /**
     * Not indexed: link -1 keeps it out of every bucket, so containsObject never finds it and pop
     * leaves buckets alone.
     */
    public void push(E object) {
        if (elements.length == count) {
            grow();
        }

        elements[count] = object;
        links[count] = -1;

        count++;
    }

    /**
     * Only count and buckets are cleared. Old references stay in elements until overwritten.
     */
    public void reset() {
        if (count > 0) {
            count = 0;
            Arrays.fill(buckets, 0);
        }
    }

    @Override public E get(int i) {
        return (E) elements[i];
    }

    public E peek() {
        return (E) elements[count-1];
    }

    @Override public int size() {
        return count;
    }

    public boolean isLastDuplicate() {
        return lastDuplicate;
    }

    public boolean isIdentity() {
        return identity;
    }

    public final int bucketIndex(Object object) {
        final int objectHash = (identity ? System.identityHashCode(object) : object.hashCode());
        // Masking the sign bit keeps the result in 0..16, where Math.abs would fail on
        // Integer.MIN_VALUE. For example, hash -5 becomes 2147483643, and 2147483643 % 17 = 4.
        final int withoutSign = (objectHash & 0x7FFFFFFF);
        return withoutSign % buckets.length;
    }

    /**
     * Bucket positions depend on this mode, so change it only while the stack is empty.
     */
    public void setIdentity(boolean identity) {
        this.identity = identity;
    }
}
