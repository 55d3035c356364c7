/*
 * Functional interface that looks up a string value by key with a persist flag.
 */
package com.dalveren.react_lib.core

fun interface KeyValueStore6 {
    fun getValue(key: String, persist: Boolean): String
}
