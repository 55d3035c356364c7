/*
 * Caches values in a fixed number of WeakHashMap buckets, each guarded by its own lock. An entry
 * disappears once its key is no longer strongly reachable, and threads using different buckets do
 * not contend. Every keyed operation maps the key to one bucket through BucketList.indexFor and
 * calls that bucket's synchronized method. isEmpty instead walks all buckets.
 */
package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

public class WeakBucketCache<T> implements ObjectCache<T> {

    public BucketList buckets;

    @Override
    public boolean isEmpty() {
        for (Bucket bucket : buckets) {
            // Locks the same monitor the Bucket methods synchronize on, so each bucket is read
            // while no put or remove on it is in progress.
            synchronized (bucket) {
                if (!bucket.isEmpty())
                    return false;
            }
        }
        return true;
    }

    public WeakBucketCache() {
        // Ten buckets by default.
        this(10);
    }

    public WeakBucketCache(int size) {
        buckets = new BucketList(size);
    }

    @Override
    public void cache(Object key, T value) {
        getBucket(key).store(key, value);
    }

    @Override
    public boolean contains(Object key) {
        return getBucket(key).has(key);
    }

    @Override
    public T fetch(Object key) {
        return getBucket(key).lookup(key);
    }

    @Override
    public T take(Object key) {
        return getBucket(key).evict(key);
    }

    public final Bucket getBucket(Object key) {
        return buckets.bucketFor(key);
    }

    public class BucketList implements Iterable<Bucket> {

        public List<Bucket> bucketList = new ArrayList<>();
        public int bucketCount;

        public BucketList(int bucketCount) {
            this.bucketCount = bucketCount;
            initBuckets(bucketCount);
        }

        public Bucket bucketFor(Object key) {
            int index = indexFor(key);

            // For a positive bucket count, indexFor always yields 0..bucketCount-1, so a bucket is
            // found.
            return index < bucketCount ? bucketList.get(index) : null;
        }

        @Override
        public Iterator<Bucket> iterator() {
            return bucketList.iterator();
        }

        public final int indexFor(Object key) {
            // Example with 10 buckets: a hashCode of -23 gives -23 % 10 = -3, and Math.abs turns
            // it into 3; a null key throws NullPointerException here.
            return Math.abs(key.hashCode() % bucketCount);
        }

        public final void initBuckets(int number) {

            while(number-- > 0) {
                bucketList.add(new Bucket());
            }
        }
    }

    public class Bucket extends WeakHashMap<Object, T> {

        public synchronized void store(Object key, T value) {
            put(key, value);
        }

        public synchronized boolean has(Object key) {
            return containsKey(key);
        }

        public synchronized T lookup(Object key) {
            return get(key);
        }

        public synchronized T evict(Object key) {
            return remove(key);
        }
    }
}
