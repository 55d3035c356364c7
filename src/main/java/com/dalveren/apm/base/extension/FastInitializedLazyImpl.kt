package com.dalveren.apm.base.extension

import java.io.Serializable

/**
 * What a FastLazyImpl becomes when serialized: the value it had already computed.
 */
internal class FastInitializedLazyImpl<out T>(override val value: T) : Lazy<T>, Serializable {

    override fun isInitialized(): Boolean = true

    override fun toString(): String = value.toString()
}
