/*
 * Builds a regular polygon's vertices: a center point, one point per side on a circle of the given
 * radius, then a repeat of the first outer point to close the outline. Setting the rotation,
 * radius or center rebuilds the shared vertex buffer. Changing the center or the size also reworks
 * the matrix, so the shape keeps its proportions when width and height differ. Fewer than three
 * sides throws in init.
 */
package com.dalveren.react_lib.core

import android.graphics.PointF
import android.opengl.GLES20
import java.nio.FloatBuffer
import kotlin.math.cos
import kotlin.math.sin

@Suppress("TooManyFunctions")
internal open class PolygonShape(val sides: Int) : ShapeBase() {

    /** This rotation angle in degree.  */
    var rotation = 0f
        set(value) {
            // Kotlin's % keeps the sign, so the value stays inside (-360, 360): 370 becomes 10 and
            // -370 becomes -10.
            field = value % 360
            rebuildVertices()
        }
        get() {
            return field
        }
    private var scaleX = 1f
    private var scaleY = 1f
    private var offsetX = 0f // offset for vertices
    private var offsetY = 0f // offset for vertices
    
    private lateinit var vertexBuffer: FloatBuffer

    /**
     * The radius of this polygon.
     */
    var radius = 1f
        set(value) {
            field = value
            rebuildVertices()
        }

    var centerX = 0f
        set(value) {
            field = value
            rebuildVertices()
            updateTransform()
        }

    var centerY = 0f
        set(value) {
            field = value
            rebuildVertices()
            updateTransform()
        }

    var center: PointF
        get() = PointF(centerX, centerY)
        set(value) {
            centerX = value.x
            centerY = value.y
        }

    init {
        if (sides < 3) {
            throw IllegalArgumentException("Polygon should have at least 3 sides.")
        }
        // Room for sides + 2 vertices; a hexagon, for example, needs 1 center, 6 outer and 1
        // closing vertex, which is 8.
        vertexBuffer =
            BufferUtils2.createFloatBuffer((sides + 2) * componentCount)
        rebuildVertices()
    }
    
    override fun bind() {
        GLES20.glDrawArrays(drawMode, 0, vertexCount)
        GlUtils2.checkGlError("glDrawArrays")
    }

    public override fun onSizeChanged() {
        super.onSizeChanged()
        updateTransform()
    }

    private fun updateTransform() {
        // Applies the inverses of the previous scale and offset in reverse order first, so
        // repeated calls do not stack their effects.
        MatrixUtils.scale(matrix, 1f / scaleX, 1f / scaleY)
        MatrixUtils.translate(matrix, -offsetX, -offsetY)

        // Example: width 200 and height 100 give scaleX 0.5 and offsetX = centerX * 0.5. A point
        // at centerX then maps to 0.5 * centerX + 0.5 * centerX, which is centerX again.
        if (width > height) {
            scaleX = height.toFloat() / width
            scaleY = 1f
            offsetX = centerX * ( 1 - scaleX )
            offsetY = 0f
        } else if (width < height) {
            scaleY = width.toFloat() / height
            scaleX = 1f
            offsetX = 0f
            offsetY = centerY * (1 - scaleY )
        } else {
            scaleX = 1f
            scaleY = 1f
            offsetX = 0f
            offsetY = 0f
        }

        MatrixUtils.translate(matrix, offsetX, offsetY)
        MatrixUtils.scale(matrix, scaleX, scaleY)
    }

    private fun rebuildVertices(){
        val vertexBuffer = getBuffer()
        vertexBuffer.clear()

        // The origin.
        vertexBuffer.put(centerX)
        vertexBuffer.put(centerY)

        // The outer vertices.
        var angle = rotation * (Math.PI / 180).toFloat()
        val angleIncrement = (2 * Math.PI).toFloat() / sides
        for (i in 0 until sides) {
            vertexBuffer.put(centerX + radius * cos(angle))
            vertexBuffer.put(centerY + radius * sin(angle))
            angle +=  angleIncrement
        }
        // Close the circle.
        vertexBuffer.put(vertexBuffer[2])
        vertexBuffer.put(vertexBuffer[3])

        // Sets the limit to the written length and the position to zero, so readers see only these
        // vertices.
        vertexBuffer.flip()

        increment()
    }
    
    override fun getBuffer(): FloatBuffer {
        return vertexBuffer
    }

    /**
     * Later rebuilds write into this buffer, so it must have room for sides + 2 coordinate pairs.
     */
    override fun fill(buffer: FloatBuffer) {
        this.vertexBuffer = buffer
    }
}
