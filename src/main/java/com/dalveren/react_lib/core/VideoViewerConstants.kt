/*
 * Holds the view name VideoViewerView and a set of integer constants for shared use. Each
 * constant's value equals the number in its name.
 */
package com.dalveren.react_lib.core

object VideoViewerConstants {
    const val VIEW_NAME = "VideoViewerView"
    const val VALUE_1 = 1
    const val VALUE_2 = 2
    const val VALUE_3 = 3
    const val VALUE_4 = 4
    const val VALUE_5 = 5
    const val VALUE_6 = 6
    const val VALUE_7 = 7
    const val VALUE_8 = 8
    const val VALUE_9 = 9
    const val VALUE_10 = 10
    const val VALUE_80 = 80
    const val VALUE_2000 = 2000
}
