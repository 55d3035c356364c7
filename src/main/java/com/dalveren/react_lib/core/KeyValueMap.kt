package com.dalveren.react_lib.core

import java.util.concurrent.ConcurrentHashMap

/**
 * Thread-safe map the looper monitor keeps its per-thread entries in.
 */
typealias KeyValueMap<K, V> = ConcurrentHashMap<K, V>
