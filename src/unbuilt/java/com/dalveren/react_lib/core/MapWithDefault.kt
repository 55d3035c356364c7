package com.dalveren.react_lib.core

class MapWithDefault<K, V>(
    override val map: MutableMap<K, V>,
    private val default: (K) -> V
) : DefaultingMutableMap<K, V>, MutableMap<K, V> by map {
    // Falls back to the default only when the key is absent; a stored null is returned as is
    override fun getOrImplicitDefault(key: K): V {
        val value = map[key]
        if(value==null && !map.contains(key)){
            return default(key)
        }

        @Suppress("UNCHECKED_CAST")
        return value as V
    }

    /**
     * Equality, hash and string form come only from the backing map, so the default function never
     * affects comparison.
     */
    override fun equals(other: Any?): Boolean = map.equals(other)

    override fun hashCode(): Int = map.hashCode()

    override fun toString(): String = map.toString()
}
