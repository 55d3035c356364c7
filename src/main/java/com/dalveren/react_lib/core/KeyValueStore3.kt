package com.dalveren.react_lib.core

/**
 * A store of values looked up by key.
 */
interface KeyValueStore3 {
    /**
     * The caller picks T; nothing in this contract checks the stored value against it.
     */
    fun <T> getValue(key: String): T?
    fun putValue(key: String, value: Any)
}
