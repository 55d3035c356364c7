/*
 * Wraps a resource in a reusable holder taken from a thread-safe pool that keeps up to 20 spares.
 * obtain takes a holder, and init locks it around the given resource. Whichever of recycle and
 * unlock comes last recycles the inner resource and returns the holder to the pool. Recycle and
 * unlock both synchronize on the holder.
 */
package com.dalveren.react_lib.core;

import com.bumptech.glide.util.pool.StateVerifier;

import com.bumptech.glide.util.pool.FactoryPools;

import com.bumptech.glide.load.engine.Resource;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

/**
 * A pooled wrapper around a {@link Resource}.
 *
 * While the wrapper is locked, a call to {@link #recycle()} is only recorded; the wrapped resource
 * is recycled once {@link #unlock()} is called.
 */
public final class LockedResource<Z> implements Resource<Z>, FactoryPools.Poolable {

    public static final Pools.Pool<LockedResource<?>> POOL =
            FactoryPools.threadSafe(
                    20,
                    new FactoryPools.Factory<LockedResource<?>>() {
                        @Override
                        public LockedResource<?> create() {
                            return new LockedResource<Object>();
                        }
                    });

    public final StateVerifier stateVerifier = StateVerifier.newInstance();
    public Resource<Z> resource;

    public boolean isLocked;

    public boolean isRecyclePending;

    @SuppressWarnings("unchecked")
    @NonNull
    public static <Z> LockedResource<Z> obtain(Resource<Z> resourceWrapper) {
        // The cast is unchecked. A pooled holder can serve any Z because init replaces its only
        // typed field.
        LockedResource<Z> result = (LockedResource<Z>) NullChecks.checkNotNull(POOL.acquire());
        result.init(resourceWrapper);
        return result;
    }

    @Override
    public synchronized void recycle() {
        stateVerifier.throwIfRecycled();
        isRecyclePending = true;
        if (!isLocked) {
            resource.recycle();
            // This must follow resource.recycle, because release clears the reference. After
            // release the holder belongs to the pool and must not be used.
            release();
        }
    }

    @Override
    @NonNull
    public Z get() {
        return resource.get();
    }

    @NonNull
    @Override
    public Class<Z> getResourceClass() {
        return resource.getResourceClass();
    }

    public synchronized void unlock() {
        stateVerifier.throwIfRecycled();
        if (!isLocked) {
            throw new IllegalStateException("Already unlocked");
        }
        isLocked = false;
        if (isRecyclePending) {
            // recycle now sees isLocked as false and completes. Calling it from here works because
            // Java monitors are reentrant.
            recycle();
        }
    }

    public final void init(Resource<Z> other) {
        // Clearing the pending flag keeps a holder reused from the pool from inheriting an earlier
        // recycle request.
        isRecyclePending = false;
        isLocked = true;
        resource = other;
    }

    public final void release() {
        resource = null;
        POOL.release(this);
    }

    @Override
    public int getSize() {
        return resource.getSize();
    }

    @NonNull
    @Override
    public StateVerifier getVerifier() {
        return stateVerifier;
    }
}
