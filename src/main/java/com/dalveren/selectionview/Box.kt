package com.dalveren.selectionview

/** One box over the image: its id and its rectangle (top, left, width, height). */
data class Box(
    val id: Int,
    var top: Int,
    var left: Int,
    var width: Int,
    var height: Int,
) {
    /** The name the bound-box view reads the id under. */
    val boxId: Int get() = id
}

/** The bound-box view's name for [Box]. */
typealias Box2 = Box
