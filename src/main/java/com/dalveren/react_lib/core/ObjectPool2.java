/*
 * Keeps up to 20 idle objects for reuse: acquire takes one from the queue or asks the subclass's
 * create for a new one, and release drops the object when 20 are already held.
 */
package com.dalveren.react_lib.core;

import java.util.Queue;

public abstract class ObjectPool2<T extends Action2> {
    public static final int MAX_POOL_SIZE = 20;

    public final Queue<T> pool;

    public ObjectPool2() {
        pool = CoreUtils2.newQueue(MAX_POOL_SIZE);
    }

    public T acquire() {
        Action2 object = pool.poll();
        if (object == null) {
            object = create();
        }
        return (T) object;
    }

    public void release(T object) {
        if (pool.size() < MAX_POOL_SIZE) {
            pool.offer(object);
        }
    }

    public abstract T create();
}
