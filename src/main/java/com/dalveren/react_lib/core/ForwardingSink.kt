package com.dalveren.react_lib.core

import java.io.IOException
import kotlin.DeprecationLevel

/**
 * A sink that forwards calls to another. This class just delegates all methods to the other sink.
 * Subclasses should extend this class and override selected methods.
 */
internal abstract class ForwardingSink(delegate: ByteSink) : ByteSink {
    /**
     * JvmName gives Java callers delegate() rather than getDelegate().
     */
    @get:JvmName("delegate")
    val delegate: ByteSink = delegate

    /**
     * ERROR level rejects Kotlin source use, and Java source cannot call a name starting with a
     * dash.
     */
    @Deprecated("moved to val", kotlin.ReplaceWith("delegate"), level = DeprecationLevel.ERROR)
    @get:JvmName("-deprecated_delegate")
    val _deprecated_delegate: ByteSink
        get() = delegate

    @Throws(IOException::class)
    override fun write(source: okio.Buffer, byteCount: Long) {
        delegate.write(source, byteCount)
    }

    @Throws(IOException::class)
    override fun flush() {
        delegate.flush()
    }

    override fun timeout(): okio.Timeout {
        return delegate.timeout()
    }

    @Throws(IOException::class)
    override fun close() {
        delegate.close()
    }

    override fun toString(): String {
        // Shows the runtime subclass name, for example "MySink(inner)".
        return javaClass.simpleName.toString() + "(" + delegate + ")"
    }
}
