package com.dalveren.shpssdk.executor;

/** Kinds of pool TaskDispatcher routes a task to; CUSTOM pools are keyed by index. */
public enum PoolType {
    DEFAULT, SINGLE, CACHED, CUSTOM, NETWORK, COMPUTE, DIRECT
}
