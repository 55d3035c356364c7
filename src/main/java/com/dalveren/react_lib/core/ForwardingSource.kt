/*
 * Base wrapper for Source2 that passes close, read and timeout straight to the wrapped delegate.
 * Subclasses override only the calls they need to change.
 */
package com.dalveren.react_lib.core

import java.io.IOException

abstract class ForwardingSource(
    @get:JvmName("delegate")
    val delegate: Source2
) : Source2 {
    /**
     * The error-level deprecation blocks Kotlin callers. The distinct JVM name keeps this method
     * from clashing with the getter, which is also named delegate.
     */
    @JvmName("-deprecated_delegate")
    @Deprecated(
        message = "moved to val",
        replaceWith = kotlin.ReplaceWith(expression = "delegate"),
        level = DeprecationLevel.ERROR
    )
    fun delegate(): Source2 = delegate

    @Throws(IOException::class)
    override fun close() {
        delegate.close()
    }

    @Throws(IOException::class)
    override fun read(sink: okio.Buffer, byteCount: Long): Long {
        return delegate.read(sink, byteCount)
    }

    override fun timeout(): okio.Timeout {
        return delegate.timeout()
    }

    override fun toString(): String {
        // Example: a subclass Foo wrapping source S prints as Foo(S), using S's own toString.
        return javaClass.simpleName + "(" + delegate + ")"
    }
}
