/*
 * Vertex buffer base whose componentCount is always 3, which subclasses cannot override.
 */
package com.dalveren.react_lib.core

abstract class IntConstantBase : VertexBuffer() {
    private val value: Int = 3
    final override val componentCount: Int get() = value
}
