package com.dalveren.threadpool;

/**
 * Kinds of pool ThreadPoolManager keeps; Fixed pools are keyed by their size.
 */
public enum ThreadPoolType {
    CPU,
    IO,
    Cache,
    Single,
    Fixed
}
