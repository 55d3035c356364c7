package com.dalveren.apm.base.string

/**
 * Makes string builders with room for [capacity] characters from the start.
 */
class SizedStringBuilderFactory(private val capacity: Int) {
    fun create(): StringBuilder = StringBuilder(capacity)
}
