/*
 * A float line segment that also stores the vertex indices of its two endpoints. When two such
 * segments come from the same indexed point list, intersection can be decided by their shared
 * indices before any geometry is tested.
 */
package com.dalveren.react_lib.core

import com.otaliastudios.opengl.geometry.IndexedPointF
import com.otaliastudios.opengl.geometry.SegmentF

internal class IndexedSegment : SegmentF {
    val startIndex: Int
    val endIndex: Int

    constructor(startIndex: Int, endIndex: Int, ix: Float, iy: Float, jx: Float, jy: Float) :
            super(ix, iy, jx, jy) {
        this.startIndex = startIndex
        this.endIndex = endIndex
    }

    constructor(i: IndexedPointF, j: IndexedPointF) :
            super(i.x, i.y, j.x, j.y) {
        startIndex = i.index
        endIndex = j.index
    }

    /**
     * Example: (1,2) against (2,1) shares both indices and counts as intersecting. (1,2) against
     * (2,3) shares only the common vertex 2 and does not count. Segments with no shared index fall
     * through to the geometric test.
     */
    override fun intersects(other: SegmentF): Boolean {
        if (other is IndexedSegment) {
            val so = other
            if (so.containsIndex(startIndex) && so.containsIndex(endIndex)) {
                return true
            }

            if (so.containsIndex(startIndex) || so.containsIndex(endIndex)) {
                return false
            }
        }
        return super.intersects(other)
    }

    private fun containsIndex(index: Int): Boolean {
        return index == startIndex || index == endIndex
    }
}
