package com.dalveren.react_lib.core;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/** One lock per key: acquire blocks while another thread holds the same key. */
public class KeyLocker {
    public final Map<String, ReentrantLock> locks = new HashMap<>();

    public void acquire(String key) {
        ReentrantLock lock;
        synchronized (locks) {
            lock = locks.get(key);
            if (lock == null) {
                lock = new ReentrantLock();
                locks.put(key, lock);
            }
        }
        lock.lock();
    }

    public void release(String key) {
        ReentrantLock lock;
        synchronized (locks) {
            lock = locks.get(key);
        }
        if (lock != null && lock.isHeldByCurrentThread()) {
            lock.unlock();
        }
    }

    public void close() {
        synchronized (locks) {
            locks.clear();
        }
    }
}
