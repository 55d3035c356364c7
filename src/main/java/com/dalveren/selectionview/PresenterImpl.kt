package com.dalveren.selectionview

import com.dalveren.selectionview.listener.BoxChangeType
import com.dalveren.selectionview.listener.OnBoxChangeListener
import kotlin.math.roundToInt

/**
 * Keeps the boxes in the uploaded image's coordinates and hands them to the view scaled to its size.
 */
class PresenterImpl : SelectionContract.Presenter {
    private var callback: SelectionContract.SelectionCallback? = null
    private var listener: OnBoxChangeListener? = null
    private val boxes: MutableList<Box> = mutableListOf()
    private var selectedId: Int = -1
    private var imageWidth = 0
    private var imageHeight = 0
    private var viewWidth = 0
    private var viewHeight = 0

    override fun attach(callback: SelectionContract.SelectionCallback) {
        this.callback = callback
    }

    override fun detach() {
        callback = null
    }

    override fun setOnBoxChangeListener(listener: OnBoxChangeListener) {
        this.listener = listener
    }

    override fun setImageSize(width: Int, height: Int) {
        imageWidth = width
        imageHeight = height
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        viewWidth = w
        viewHeight = h
    }

    override fun setBoxes(boxes: List<Box>, selectedId: Int) {
        this.boxes.clear()
        this.boxes.addAll(boxes.map { it.copy() })
        this.selectedId = selectedId
    }

    override fun getBoxes(): List<Box> = boxes.map { toView(it) }

    override fun getBox(id: Int): Box? = boxes.firstOrNull { it.id == id }

    override fun getSelectedBox(): Box? = getBox(selectedId)

    override fun getSelectedId(): Int = selectedId

    override fun selectedId(id: Int) {
        selectedId = id
    }

    override fun onBoxChanged(box: Box, boxChangeType: BoxChangeType) {
        val imageBox = toImage(box)
        val index = boxes.indexOfFirst { it.id == box.id }
        if (index >= 0) boxes[index] = imageBox
        listener?.onBoxChanged(imageBox.copy(), boxChangeType)
    }

    private fun scaleX(): Float = if (imageWidth > 0 && viewWidth > 0) viewWidth.toFloat() / imageWidth else 1f

    private fun scaleY(): Float = if (imageHeight > 0 && viewHeight > 0) viewHeight.toFloat() / imageHeight else 1f

    private fun toView(box: Box): Box {
        val sx = scaleX()
        val sy = scaleY()
        return Box(box.id, (box.top * sy).roundToInt(), (box.left * sx).roundToInt(), (box.width * sx).roundToInt(), (box.height * sy).roundToInt())
    }

    private fun toImage(box: Box): Box {
        val sx = scaleX()
        val sy = scaleY()
        return Box(box.id, (box.top / sy).roundToInt(), (box.left / sx).roundToInt(), (box.width / sx).roundToInt(), (box.height / sy).roundToInt())
    }
}
