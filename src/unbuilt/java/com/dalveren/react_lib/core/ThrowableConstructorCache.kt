/*
 * Maps an exception class to a function that builds a new instance of that class from a Throwable,
 * caching one function per class with ClassValue.
 */
package com.dalveren.react_lib.core

import kotlinx.coroutines.internal.createConstructor

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement

@IgnoreJRERequirement
internal object ThrowableConstructorCache : ExceptionMapper() {
    private val constructorCache = object : ClassValue<(Throwable) -> Throwable>() {
        @Suppress("UNCHECKED_CAST")
        override fun computeValue(type: Class<*>?): (Throwable) -> Throwable =
            createConstructor(type as Class<out Throwable>)
    }

    /**
     * The first lookup for a class runs computeValue, and later lookups reuse the cached function.
     */
    override fun mapException(type: Class<out Throwable>): (Throwable) -> Throwable = constructorCache[type]
}
