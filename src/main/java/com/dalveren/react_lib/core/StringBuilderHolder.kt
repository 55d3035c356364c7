package com.dalveren.react_lib.core

/**
 * Holds one StringBuilder of the given starting capacity (written from its callers, the APM debug screens).
 */
class StringBuilderHolder(capacity: Int) {
    val stringBuilder = StringBuilder(capacity)

    fun get(): StringBuilder = stringBuilder
}
