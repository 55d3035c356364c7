/*
 * Thin facade over Android's EGL14 API that swaps raw EGL handles for the EglDisplay, EglSurface,
 * EglContextHolder and EglConfigWrapper wrappers and exposes EGL constants as read-only
 * properties. Each method unwraps its arguments, makes one EGL14 call with array offsets of 0, and
 * wraps any handle returned. It keeps no state beyond the three preallocated "no" wrappers. EGL
 * sets the order: getDisplay, initialize, chooseConfig, createContext, a window or pbuffer
 * surface, makeCurrent, then swapBuffers each frame, and finally destroySurface, destroyContext
 * and terminate. Failures show up as false or as a wrapped EGL "no" handle, with the error code
 * available from getError.
 */
package com.dalveren.react_lib.core

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLExt

object EglHelper {
    /**
     * Built once when the object initializes, so noContextVal returns this same instance on every
     * access.
     */
    private val NO_CONTEXT = EglContextHolder(EGL14.EGL_NO_CONTEXT)

    private val NO_DISPLAY = EglDisplay(EGL14.EGL_NO_DISPLAY)

    private val NO_SURFACE = EglSurface(EGL14.EGL_NO_SURFACE)

    private const val EGL_SUCCESS = EGL14.EGL_SUCCESS
    private const val EGL_NONE = EGL14.EGL_NONE
    private const val EGL_WIDTH = EGL14.EGL_WIDTH
    private const val EGL_HEIGHT = EGL14.EGL_HEIGHT

    private const val READ_ATTR = EGL14.EGL_READ
    private const val DRAW_ATTR = EGL14.EGL_DRAW

    private const val CONTEXT_CLIENT_VERSION = EGL14.EGL_CONTEXT_CLIENT_VERSION
    private const val ES2_BIT = EGL14.EGL_OPENGL_ES2_BIT
    private const val FLAG_64 = 0x40

    private const val EGL_RED_SIZE = EGL14.EGL_RED_SIZE
    private const val EGL_GREEN_SIZE = EGL14.EGL_GREEN_SIZE
    private const val EGL_BLUE_SIZE = EGL14.EGL_BLUE_SIZE
    private const val EGL_ALPHA_SIZE = EGL14.EGL_ALPHA_SIZE
    private const val EGL_SURFACE_TYPE = EGL14.EGL_SURFACE_TYPE

    /**
     * Same value as ES2_BIT, so pbufferEs2BitVal and es2Bit return the same number.
     */
    private const val PBUFFER_ES2_BIT = ES2_BIT
    private const val PBUFFER_BIT = EGL14.EGL_PBUFFER_BIT
    private const val EGL_RENDERABLE_TYPE = EGL14.EGL_RENDERABLE_TYPE


    val successVal: Int
        get() = EGL_SUCCESS
    val widthAttr: Int
        get() = EGL_WIDTH
    val heightAttr: Int
        get() = EGL_HEIGHT
    val surfaceType: Int
        get() = EGL_SURFACE_TYPE
    val greenSize: Int
        get() = EGL_GREEN_SIZE

    val noneAttr: Int
        get() = EGL_NONE

    val readAttr: Int
        get() = READ_ATTR
    val redSize: Int
        get() = EGL_RED_SIZE

    val renderableType: Int
        get() = EGL_RENDERABLE_TYPE
    val drawAttr: Int
        get() = DRAW_ATTR
    val noContextVal: EglContextHolder
        get() = NO_CONTEXT
    val noDisplayVal: EglDisplay
        get() = NO_DISPLAY
    val noSurfaceVal: EglSurface
        get() = NO_SURFACE


    val es2Bit: Int
        get() = ES2_BIT
    val contextClientVersion: Int
        get() = CONTEXT_CLIENT_VERSION
    val flag64: Int
        get() = FLAG_64


    val alphaSize: Int
        get() = EGL_ALPHA_SIZE
    val pbufferBit: Int
        get() = PBUFFER_BIT
    val pbufferEs2BitVal: Int
        get() = PBUFFER_ES2_BIT
    val blueSize: Int
        get() = EGL_BLUE_SIZE


    fun chooseConfig(
        display: EglDisplay,
        attributeList: IntArray,
        configs: Array<EglConfigWrapper?>,
        configsSize: Int,
        numConfig: IntArray
    ): Boolean {
        // Scratch array of raw configs sized to configs, because EGL14 fills an EGLConfig[] and
        // not the wrapper array; configsSize must not exceed configs.size, or EGL14 throws
        // IllegalArgumentException.
        val eglConfigs = arrayOfNulls<EGLConfig>(configs.size)

        val result = EGL14.eglChooseConfig(
            display.displayValue,
            attributeList,
            0,
            eglConfigs,
            0,
            configsSize,
            numConfig,
            0
        )

        // On success every slot of configs is rewritten: EGL fills the first numConfig[0] entries
        // and the rest stay null. For example, configs of size 3 with two matches gives two
        // wrappers and then null. On failure, configs keeps its old contents.
        if (result) {
            for (i in 0 until eglConfigs.size) {
                val eglConfig = eglConfigs[i]
                val wrapper = if (eglConfig == null) {
                    null
                } else {
                    EglConfigWrapper(eglConfig)
                }

                configs[i] = wrapper
            }
        }
        return result
    }

    fun destroySurface(display: EglDisplay, surface: EglSurface): Boolean =
        EGL14.eglDestroySurface(display.displayValue, surface.surfaceValue)


    /**
     * Queries EGL on every read and returns a new wrapper for the context that is current on the
     * calling thread.
     */
    val currentContext: EglContextHolder
        get() = EglContextHolder(EGL14.eglGetCurrentContext())


    val currentDisplay: EglDisplay
        get() = EglDisplay(EGL14.eglGetCurrentDisplay())


    fun getError(): Int = EGL14.eglGetError()


    /**
     * On success, EGL writes the version into major[0] and minor[0].
     */
    fun initialize(display: EglDisplay, major: IntArray, minor: IntArray): Boolean =
        EGL14.eglInitialize(display.displayValue, major, 0, minor, 0)


    fun makeCurrent(
        display: EglDisplay,
        draw: EglSurface,
        read: EglSurface,
        context: EglContextHolder
    ): Boolean = EGL14.eglMakeCurrent(
        display.displayValue, draw.surfaceValue, read.surfaceValue,
        context.eglContextValue
    )

    /**
     * Uses the EGLExt Android extension; nsecs is a timestamp in nanoseconds attached to the next
     * swapBuffers on this surface.
     */
    fun setPresentationTime(
        display: EglDisplay,
        surface: EglSurface,
        nsecs: Long
    ): Boolean = EGLExt.eglPresentationTimeANDROID(
        display.displayValue,
        surface.surfaceValue,
        nsecs
    )

    /**
     * On failure EGL returns EGL_NO_CONTEXT, which comes back wrapped rather than as null;
     * attrib_list must end with noneAttr, for example [contextClientVersion, 2, noneAttr].
     */
    fun createContext(
        display: EglDisplay,
        config: EglConfigWrapper,
        share_context: EglContextHolder,
        attrib_list: IntArray
    ): EglContextHolder
    = EglContextHolder(
        EGL14.eglCreateContext(
            display.displayValue,
            config.nativeConfig,
            share_context.eglContextValue,
            attrib_list,
            0
        )
    )


    fun querySurface(
        display: EglDisplay,
        surface: EglSurface,
        attribute: Int,
        value: IntArray
    ): Boolean {
        // The queried value, such as widthAttr or heightAttr, is written to value[0].
        return EGL14.eglQuerySurface(display.displayValue, surface.surfaceValue, attribute, value, 0)
    }

    fun releaseThread(): Boolean = EGL14.eglReleaseThread()


    /**
     * attribList sets the pbuffer size and must end with noneAttr, for example [widthAttr, 1,
     * heightAttr, 1, noneAttr].
     */
    fun createPbufferSurface(
        display: EglDisplay,
        config: EglConfigWrapper,
        attribList: IntArray
    ): EglSurface
    = EglSurface(
        EGL14.eglCreatePbufferSurface(
            display.displayValue,
            config.nativeConfig,
            attribList,
            0
        )
    )


    fun createWindowSurface(
        display: EglDisplay,
        config: EglConfigWrapper,
        nativeWindow: Any,
        attribList: IntArray
    ): EglSurface
        = EglSurface(EGL14.eglCreateWindowSurface(display.displayValue, config.nativeConfig, nativeWindow, attribList, 0))


    fun swapBuffers(display: EglDisplay, surface: EglSurface): Boolean =
        EGL14.eglSwapBuffers(display.displayValue, surface.surfaceValue)


    /**
     * readdraw is readAttr or drawAttr and selects which current surface to return.
     */
    fun getCurrentSurface(readdraw: Int): EglSurface
        = EglSurface(EGL14.eglGetCurrentSurface(readdraw))

    fun getDisplay(): EglDisplay
        = EglDisplay(EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY))

    fun terminate(display: EglDisplay): Boolean = EGL14.eglTerminate(display.displayValue)

    fun destroyContext(display: EglDisplay, context: EglContextHolder): Boolean =
        EGL14.eglDestroyContext(display.displayValue, context.eglContextValue)
}
