/*
 * Builds and draws a rectangle with elliptically rounded corners in OpenGL normalized coordinates.
 * The buffer holds a center point, then the perimeter from the top-left corner through top-right,
 * bottom-right and bottom-left, then the first perimeter point again to close it. Every setter and
 * every size change rebuilds the buffer through updateVertices, and bind draws whatever the last
 * rebuild left.
 */
package com.dalveren.react_lib.core

import android.graphics.RectF
import android.opengl.GLES20
import java.nio.FloatBuffer
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 绘制圆角矩形
 */
open class RoundedRectDrawer : ShapeBase() {
    /**
     * Radii are in pixels; updateVertices scales them by the canvas width and height.
     */
    var topLeftRadius = 0f
    var topRightRadius = 0f
    var bottomLeftRadius = 0f
    var bottomRightRadius = 0f

    // 圆角矩形的边界
    var top = 1f
    /**
     * The defaults span -1..1 on both axes, and top lies above bottom because y grows upward.
     */
    var bottom = -1f
    var left = -1f
    var right = 1f

    /**
     * Sized for the largest case: 1 center point, 4 corners of 20 arc points each, and 1 closing
     * point, giving 82 points.
     */
    var vertices2 = BufferAllocator.allocate(componentCount * 82) // 81个点 + 1个重复点

    /**
     * This runs after the properties above are initialized, so vertices2 already exists here.
     */
    init {
        updateVertices()
    }

    /**
     * 设置图形的边界
     */
    fun setBounds(left: Float, top: Float, right: Float, bottom: Float) {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
        updateVertices()
    }

    /**
     * 绘制图形
     */
    override fun bind() {
        GLES20.glDrawArrays(getDrawMode(), 0, vertexCount)
        GlUtils2.checkGlError("glDrawArrays")
    }

    /**
     * 画布大小改变时
     */
    override fun onSizeChanged() {
        super.onSizeChanged()
        // Arc radii depend on the canvas size, so the vertices must be rebuilt.
        updateVertices()
    }

    /**
     * 添加圆弧，从开始的角度反向扫过 90 度
     * @param array 存放的 buffer
     * @param x 圆心 x
     * @param y 圆心 y
     * @param radius 水平半径
     * @param radiusH 垂直半径
     * @param startAngle 开始的角度
     */
    fun appendArc(
        array: FloatBuffer,
        x: Float,
        y: Float,
        radius: Float,
        radiusH: Float,
        startAngle: Int
    ) {
        // Angles fall from startAngle to startAngle−90, and offset steps by 1/19. For example, a
        // start of 180 gives 180, 175.26, and so on down to 90.
        val end = startAngle - 90
        val delta = 1f / (ARC_SEGMENTS - 1)
        var offset = 0f
        for (i in 0 until ARC_SEGMENTS) {
            val angle = ((startAngle + (end - startAngle) * offset) * Math.PI / 180).toFloat().toDouble()
            val rx = sin(angle).toFloat() * radius
            val ry = cos(angle).toFloat() * radiusH
            // This is the polar radius of an ellipse with semi-axes radius and radiusH. At 0° r
            // equals radius, and at 90° r equals radiusH.
            val r = radius * radiusH / sqrt(rx.pow(2) + ry.pow(2))
            array.put(x + r * cos(angle).toFloat())
            array.put(y + r * sin(angle).toFloat())
            offset += delta
        }
    }

    /**
     * 获取图形的点
     */
    fun updateVertices() {
        val buffer = getBuffer()
        buffer.clear()

        // 中心点
        val centerX = (right + left) / 2f
        val centerY = (top + bottom) / 2f
        buffer.put(centerX)
        buffer.put(centerY)

        // 画布尺寸大于 0 时圆角才生效
        val shouldCorner = height > 0 && width > 0
        // 左上角
        if (shouldCorner && topLeftRadius > 0) {
            // Converts pixels to normalized units, where the width spans 2. For example, a 54 px
            // radius on a 1080 px wide canvas gives 0.1.
            val radiusW = 2f * topLeftRadius / width
            val radiusH = 2f * topLeftRadius / height
            appendArc(
                buffer,
                left + radiusW,
                top - radiusH,
                radiusW,
                radiusH,
                180
            )
        } else {
            buffer.put(left)
            buffer.put(top)
        }

        // 右上角
        if (shouldCorner && topRightRadius > 0) {
            val radiusW = 2f * topRightRadius / width
            val radiusH = 2f * topRightRadius / height
            appendArc(
                buffer,
                right - radiusW,
                top - radiusH,
                radiusW,
                radiusH,
                90
            )
        } else {
            buffer.put(right)
            buffer.put(top)
        }

        // 右下角
        if (shouldCorner && bottomRightRadius > 0) {
            val radiusW = 2f * bottomRightRadius / width
            val radiusH = 2f * bottomRightRadius / height
            appendArc(
                buffer,
                right - radiusW,
                bottom + radiusH,
                radiusW,
                radiusH,
                0
            )
        } else {
            buffer.put(right)
            buffer.put(bottom)
        }

        // 左下角
        if (shouldCorner && bottomLeftRadius > 0) {
            val radiusW = 2f * bottomLeftRadius / width
            val radiusH = 2f * bottomLeftRadius / height
            appendArc(
                buffer,
                left + radiusW,
                bottom + radiusH,
                radiusW,
                radiusH,
                -90
            )
        } else {
            buffer.put(left)
            buffer.put(bottom)
        }

        // 最后一个点和第一个点连接
        buffer.put(buffer[2])
        buffer.put(buffer[3])
        // flip limits the buffer to the points just written and rewinds it for reading.
        buffer.flip()
        updateCount()
    }

    fun setCornerRadii(topLeft: Int, topRight: Int, bottomLeft: Int, bottomRight: Int) {
        topLeftRadius = topLeft.toFloat()
        topRightRadius = topRight.toFloat()
        bottomLeftRadius = bottomLeft.toFloat()
        bottomRightRadius = bottomRight.toFloat()
        updateVertices()
    }

    override fun getBuffer(): FloatBuffer {
        return vertices2
    }

    override fun fill(buffer: FloatBuffer) {
        // Later updateVertices calls write into this buffer, so it needs room for 82 points.
        vertices2 = buffer
    }

    fun setRect(rect: RectF) {
        setBounds(rect.left, rect.top, rect.right, rect.bottom)
    }

    fun setCornerRadius(radius: Int) {
        setCornerRadii(radius, radius, radius, radius)
    }

    companion object {
        // 每段圆弧的点数
        private const val ARC_SEGMENTS = 20
    }
}
