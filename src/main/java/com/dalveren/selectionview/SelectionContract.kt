package com.dalveren.selectionview

import com.dalveren.selectionview.listener.BoxChangeType
import com.dalveren.selectionview.listener.OnBoxChangeListener

interface SelectionContract {

    /** The view the presenter is attached to. */
    interface SelectionCallback

    interface Presenter {
        fun attach(callback: SelectionCallback)
        fun detach()
        fun setOnBoxChangeListener(listener: OnBoxChangeListener)
        fun setImageSize(width: Int, height: Int)
        fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int)
        fun setBoxes(boxes: List<Box>, selectedId: Int)
        /** The boxes in view coordinates. */
        fun getBoxes(): List<Box>
        /** A box in image coordinates. */
        fun getBox(id: Int): Box?
        fun getSelectedBox(): Box?
        fun getSelectedId(): Int
        fun selectedId(id: Int)
        /** [box] is in view coordinates; the listener gets it in image coordinates. */
        fun onBoxChanged(box: Box, boxChangeType: BoxChangeType)
    }
}
