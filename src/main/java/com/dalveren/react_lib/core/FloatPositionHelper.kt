package com.dalveren.react_lib.core

/** Where a bubble first floats: near the right edge, a third down the screen. */
object FloatPositionHelper {
    @JvmStatic
    fun computeInitialPosition(screenWidth: Int, screenHeight: Int) = Pair(screenWidth * 4 / 5, screenHeight / 3)
}
