/*
 * Draws a VertexBuffer with a GlProgram after combining this renderer's model and view matrices
 * with the drawable's vertices array into one MVP matrix. The working arrays are allocated once
 * and overwritten on every draw.
 */
package com.dalveren.react_lib.core

import com.otaliastudios.opengl.program.GlProgram

open class DrawableRenderer : GlViewport() {

    val modelMatrix: FloatArray

    val viewMatrix: FloatArray

    // Internal.
    private val modelViewMatrix: FloatArray

    private val mvpMatrix: FloatArray

    /**
     * Model and view start from the identity matrix, and both working arrays hold 16 floats, a 4×4
     * matrix.
     */
    init {
        modelMatrix = MatrixUtils.copyMatrix(GlUtils.identityMatrix)
        viewMatrix = MatrixUtils.copyMatrix(GlUtils.identityMatrix)
        modelViewMatrix = FloatArray(16)
        mvpMatrix = FloatArray(16)
    }

    private fun updateMatrices(drawable: VertexBuffer) {

        // modelViewMatrix must be filled first because the second product reads it.
        MatrixUtils.multiplyMatrices(modelViewMatrix, viewMatrix, drawable.vertices)

        MatrixUtils.multiplyMatrices(mvpMatrix, modelMatrix, modelViewMatrix)
    }

    open fun warmUp() {

    }

    open fun tearDown() {

    }

    /**
     * The viewport is queried before setSize so the drawable gets the width and height read just
     * now, and the matrices are rebuilt before program.draw reads mvpMatrix.
     */
    fun draw(program: GlProgram, drawable: VertexBuffer) {
        queryViewport()
        drawable.setSize(width, height)
        updateMatrices(drawable)
        program.draw(drawable, mvpMatrix)
    }
}
