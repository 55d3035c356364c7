/*
 * Shows an image scaled to the view's width and lets the user drag and resize one rectangular
 * selection over it, while the other boxes are drawn as markers that can be tapped to switch the
 * selection. The presenter holds the box list and selected id. The view copies them into boxes and
 * selectionRect through syncFromPresenter after setBoxes or a size change, then edits
 * selectionRect directly during gestures. A touch-down runs hitTest, which stores touchArea; move
 * events use touchArea to choose between resizing and dragging, and touch-up reports the final
 * rectangle to the presenter as MOVE or SCALE. Tapping a marker starts a 200 ms animation that
 * moves the selection to that box, and isReady blocks further switches until the animation ends.
 */
package com.dalveren.selectionview

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.LinearInterpolator

import androidx.appcompat.widget.AppCompatImageView

import com.dalveren.selectionview.SelectionContract.Presenter
import com.dalveren.selectionview.SelectionContract.SelectionCallback
import com.dalveren.selectionview.listener.BoxChangeType
import com.dalveren.selectionview.listener.OnBoxChangeListener
import com.dalveren.selectionview.util.CornerRenderer
import com.dalveren.selectionview.util.HiddenObjectRenderer
import com.dalveren.selectionview.util.SelectionBackgroundRenderer

import java.util.concurrent.atomic.AtomicBoolean

/**
 * The view implements SelectionCallback so the presenter can hold it between onAttachedToWindow
 * and onDetachedFromWindow. defStyleRes is accepted but is not passed to the superclass.
 */
class SelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), SelectionCallback {
    /**
     * This presenter owns the source list of boxes, the selected id and the listener. The view
     * only reads from it and pushes changes back to it.
     */
    private val presenter: Presenter = PresenterImpl()

    /**
     * These are the pixel size of the last bitmap passed to setImage. They stay 0 until then, and
     * onMeasure only derives a height once both are positive.
     */
    private var imageHeight: Int = 0
    private var imageWidth: Int = 0

    /**
     * This flag is false while a switch animation runs, and hitHiddenBox ignores markers until it
     * is true again.
     */
    private var isReady: AtomicBoolean = AtomicBoolean(true)

    /**
     * This reads through to the presenter, so it reflects the last selection or change the
     * presenter recorded. Uncommitted drag state in selectionRect is not included.
     */
    val selectedBox: Box?
        get() = presenter.getSelectedBox()

    /**
     * These corner sizes are read once from dimension resources. They set both the L-shaped hit
     * areas and the minimum selection size.
     */
    private val cornerLength: Int
    private val cornerThickness: Int
    private val cornerTouchPadding: Int
    private val hiddenInnerSide: Float
    private val hiddenInnerCornerRadius: Float
    private val hiddenOuterSide: Float
    private val hiddenOuterCornerLength: Int
    private val hiddenOuterCornerThickness: Int

    /**
     * This is set on each touch-down by hitTest. Move, up and clampScaleBounds all read it for the
     * rest of the gesture.
     */
    private var touchArea: TouchArea = TouchArea.OUT_OF_BOUNDS

    /**
     * This is the reference point for the next move delta. It starts at the down position and is
     * then advanced by whole pixels after each move.
     */
    private var touchDownX: Float = 0f
    private var touchDownY: Float = 0f

    private val hiddenPaint: Paint
    private val hiddenRectF = RectF()

    /**
     * This is the selection in view pixels. It stays all zero until a selected box is synced, and
     * onDraw skips drawing while it is all zero.
     */
    private val selectionRect = Rect()

    /**
     * This is a local copy of the presenter's boxes. The previous box is animated in place here
     * during a switch, because these Box objects are mutated directly.
     */
    private val boxes: MutableList<Box> = mutableListOf()

    /**
     * This is the marker image drawn for each non-selected box. It is decoded once per view
     * instance.
     */
    private val hiddenObjectBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.fold_anchor)
    private val hiddenObjectSize: Int

    init {
        cornerLength = context.resources.getDimensionPixelSize(R.dimen.select_box_corner_length)
        cornerThickness = context.resources.getDimensionPixelSize(R.dimen.select_box_corner_thickness)
        cornerTouchPadding = context.resources.getDimensionPixelSize(R.dimen.select_box_corner_touch_area_padding)

        hiddenInnerSide = context.resources.getDimension(R.dimen.hidden_object_inner_square_side)
        hiddenInnerCornerRadius = context.resources.getDimension(R.dimen.hidden_object_inner_square_corner_radius)

        hiddenOuterSide = context.resources.getDimension(R.dimen.hidden_object_outer_square_side)
        hiddenOuterCornerLength = context.resources.getDimensionPixelSize(R.dimen.hidden_object_outer_square_corner_length)
        hiddenOuterCornerThickness = context.resources.getDimensionPixelSize(R.dimen.hidden_object_outer_square_corner_thickness)

        hiddenPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = Color.argb(200, 255, 87, 51)
        }

        hiddenObjectSize = context.resources.getDimensionPixelSize(R.dimen.hidden_object_drawable_size)

    }

    /**
     * The presenter is attached only while the view is in a window, so presenter callbacks happen
     * only during that time.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attach(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach()
    }

    /**
     * The drawing order is image, then the dimmed background around the selection, then the corner
     * marks, then the markers for every box except the selected one.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // An all-zero rectangle means no selected box has been synced yet, so only the image is
        // drawn.
        if (selectionRect.left == 0 && selectionRect.top == 0 && selectionRect.right == 0 && selectionRect.bottom == 0) {
            return
        }

        SelectionBackgroundRenderer.draw(
            canvas,
            selectionRect,
            width,
            height,
        )

        CornerRenderer.draw(
            canvas,
            hiddenPaint,
            hiddenRectF,
            selectionRect,
            cornerLength,
            cornerThickness
        )

        // This filters by the presenter's current id, so during a switch the new box's marker
        // disappears at once. The previous box's marker, which is being animated, is drawn.
        HiddenObjectRenderer.draw(
            canvas,
            boxes.filterNot { it.id == presenter.getSelectedId() },
            hiddenObjectBitmap,
            hiddenObjectSize,
        )
    }

    /**
     * This keeps the image's aspect ratio by fixing the height from the given width. For example,
     * width 1080 with a 2000×1500 bitmap gives a ratio of 0.54 and an exact height of 810.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Before an image is set, the parent's height spec is used unchanged.
        if (imageHeight > 0 && imageWidth > 0) {
            val aspectRatio = width.toDouble() / imageWidth.toDouble()
            val newHeight = (aspectRatio * imageHeight).toInt()
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY)
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * The presenter is told about the new size first, so that the boxes copied by
     * syncFromPresenter are the ones it produces for this size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        presenter.onSizeChanged(w, h, oldw, oldh)
        syncFromPresenter()
    }

    /**
     * This returns false for any DOWN that misses every hit area, and the framework then sends no
     * MOVE or UP for that gesture to this view.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }

        // This matches on event.action, so pointer-down, pointer-up and cancel events fall to
        // else. A cancelled drag is not reported.
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> handleTouchDown(event)
            MotionEvent.ACTION_MOVE -> {
                handleTouchMove(event)
                true
            }

            // The presenter hears about a drag only once, when the finger lifts, not on each move.
            MotionEvent.ACTION_UP -> {
                notifyBoxChanged()
                true
            }

            else -> false
        }
    }

    fun setOnBoxChangeListener(listener: OnBoxChangeListener) {
        presenter.setOnBoxChangeListener(listener)
    }

    /**
     * This classifies a point and stores the result in touchArea. Corners are checked before
     * markers, and markers before the selection body, so a corner hit wins even when it also lies
     * inside the selection. The marker check also starts the switch animation as a side effect.
     */
    fun hitTest(x: Int, y: Int): Boolean {
        touchArea = when {
            isTopLeftCornerHit(
                x,
                y
            ) -> TouchArea.TOP_LEFT

            isTopRightCornerHit(
                x,
                y
            ) -> TouchArea.TOP_RIGHT

            isBottomLeftCornerHit(
                x,
                y
            ) -> TouchArea.BOTTOM_LEFT

            isBottomRightCornerHit(
                x,
                y
            ) -> TouchArea.BOTTOM_RIGHT

            // When this branch is taken, the switch animation has already started and the
            // presenter has already been notified.
            hitHiddenBox(
                x,
                y
            ) -> TouchArea.INSIDE_HIDDEN_RECT

            containsPoint(
                x,
                y
            ) -> TouchArea.CENTER

            else -> TouchArea.OUT_OF_BOUNDS
        }

        // This is true for any hit, including a marker tap. That makes the DOWN count as consumed.
        return touchArea != TouchArea.OUT_OF_BOUNDS
    }

    fun getBox(id: Int): Box? {
        return presenter.getBox(id)
    }

    /**
     * The boxes are stored in the presenter first, then copied back here so that the markers and
     * selection match the presenter's state.
     */
    fun setBoxes(boxes: ArrayList<Box>, selectedId: Int) {
        presenter.setBoxes(boxes, selectedId)
        syncFromPresenter()
    }

    /**
     * The bitmap's own size drives onMeasure. The uploaded size is only handed to the presenter.
     */
    fun setImage(
        imageBitmap: Bitmap,
        uploadedWidth: Int,
        uploadedHeight: Int,
    ) {
        presenter.setImageSize(uploadedWidth, uploadedHeight)
        imageHeight = imageBitmap.height
        imageWidth = imageBitmap.width
        setImageBitmap(imageBitmap)
    }

    //********************* private methods *********************
    private fun containsPoint(x: Int, y: Int): Boolean {
        return selectionRect.contains(x, y)
    }

    /**
     * Each corner is hit-tested as two rectangles covering the two arms of its L mark, widened by
     * cornerTouchPadding on every side. Rect.contains includes the left and top edges and excludes
     * the right and bottom edges.
     */
    private fun isBottomLeftCornerHit(x: Int, y: Int): Boolean {
        val left = selectionRect.left
        val bottom = selectionRect.bottom

        // For example, with length 20, thickness 4, padding 10 and a corner at left 100, bottom
        // 300, this arm covers x 90..114 and y 266..310.
        val verticalTouch = Rect(
            left - cornerTouchPadding,
            bottom - cornerThickness - cornerLength - cornerTouchPadding,
            left + cornerThickness + cornerTouchPadding,
            bottom + cornerTouchPadding,
        )

        val horizontalTouch = Rect(
            left - cornerTouchPadding,
            bottom - cornerThickness - cornerTouchPadding,
            left + cornerLength + cornerThickness + cornerTouchPadding,
            bottom + cornerTouchPadding,
        )

        return verticalTouch.contains(x, y) || horizontalTouch.contains(x, y)
    }

    private fun isBottomRightCornerHit(x: Int, y: Int): Boolean {
        val right = selectionRect.right
        val bottom = selectionRect.bottom

        val verticalTouch = Rect(
            right - cornerThickness - cornerTouchPadding,
            bottom - cornerLength - cornerThickness - cornerTouchPadding,
            right + cornerTouchPadding,
            bottom + cornerTouchPadding
        )

        val horizontalTouch = Rect(
            right - cornerLength - cornerThickness - cornerTouchPadding,
            bottom - cornerThickness - cornerTouchPadding,
            right + cornerTouchPadding,
            bottom + cornerTouchPadding,
        )

        return verticalTouch.contains(x, y) || horizontalTouch.contains(x, y)
    }

    private var boxTopAnimator: ValueAnimator? = null
    private var boxLeftAnimator: ValueAnimator? = null
    private var boxWidthAnimator: ValueAnimator? = null
    private var boxHeightAnimator: ValueAnimator? = null

    private var leftAnimator: ValueAnimator? = null
    private var topAnimator: ValueAnimator? = null
    private var rightAnimator: ValueAnimator? = null
    private var bottomAnimator: ValueAnimator? = null

    /**
     * Only boxes other than the selected one are tested, and the first one whose touch square
     * holds the point is chosen.
     */
    private fun hitHiddenBox(x: Int, y: Int): Boolean {
        val otherBoxes = boxes.filter { it.id != presenter.getSelectedId() }
        otherBoxes.forEach { box ->
            if (isReady.get()) {
                // The touch square reaches hiddenOuterSide pixels from the box centre in each
                // direction. For example, a side of 24 and a centre at (200,150) give the square
                // 176..224 by 126..174.
                val half = (hiddenOuterSide).toInt()
                val cx = box.left + box.width / 2
                val cy = box.top + box.height / 2
                val touchRect = Rect(cx - half, cy - half, cx + half, cy + half)
                if (touchRect.contains(x, y)) {
                    animateToBox(newSelection = box)
                    return true
                }
            }
        }
        return false
    }

    /**
     * This animates the selection rectangle from its current edges to the new box's edges. At the
     * same time, the previous box's geometry goes from the new box's values back to its own, so
     * its marker appears to slide out from the new position. All eight animators run for 200 ms
     * with a linear interpolator.
     */
    private fun animateToBox(
        newSelection: Box,
    ) {
        leftAnimator = ValueAnimator.ofInt(selectionRect.left, newSelection.left).apply {
            duration = 200L
            interpolator = LinearInterpolator()

            addUpdateListener { animator ->
                selectionRect.left = animator.animatedValue as Int
                invalidate()
            }
        }
        topAnimator = ValueAnimator.ofInt(selectionRect.top, newSelection.top).apply {
            duration = 200L
            interpolator = LinearInterpolator()

            addUpdateListener { animator ->
                selectionRect.top = animator.animatedValue as Int
                invalidate()
            }
        }
        rightAnimator = ValueAnimator.ofInt(selectionRect.right, newSelection.left + newSelection.width).apply {
            duration = 200L
            interpolator = LinearInterpolator()

            addUpdateListener { animator ->
                selectionRect.right = animator.animatedValue as Int
                invalidate()
            }
        }
        bottomAnimator = ValueAnimator.ofInt(selectionRect.bottom, newSelection.top + newSelection.height).apply {
            duration = 200L
            interpolator = LinearInterpolator()

            addUpdateListener { animator ->
                selectionRect.bottom = animator.animatedValue as Int
                invalidate()
            }
        }

        // The previous box is looked up by the presenter's id before the id is changed. A box with
        // that id must be present in boxes at this point.
        val prevBox = boxes.firstOrNull { it.id == presenter.getSelectedId() }!!
        // The selection is switched in the presenter right away, so the SWITCH event and
        // selectedBox report the new box while the animation is still running.
        presenter.selectedId(newSelection.id)
        presenter.onBoxChanged(box = newSelection, boxChangeType = BoxChangeType.SWITCH)

        // Each end value is read from prevBox when its animator is created. Later writes by the
        // update listeners therefore do not change where the animation ends.
        boxTopAnimator = ValueAnimator.ofInt(newSelection.top, prevBox.top).apply {
            duration = 200L
            interpolator = LinearInterpolator()

            addUpdateListener { animator ->
                prevBox.top = animator.animatedValue as Int
                invalidate()
            }
        }

        boxLeftAnimator = ValueAnimator.ofInt(newSelection.left, prevBox.left).apply {
            duration = 200L
            interpolator = LinearInterpolator()

            addUpdateListener { animator ->
                prevBox.left = animator.animatedValue as Int
                invalidate()
            }
        }

        boxWidthAnimator = ValueAnimator.ofInt(newSelection.width, prevBox.width).apply {
            duration = 200L
            interpolator = LinearInterpolator()

            addUpdateListener { animator ->
                prevBox.width = animator.animatedValue as Int
                invalidate()
            }
        }

        boxHeightAnimator = ValueAnimator.ofInt(newSelection.height, prevBox.height).apply {
            duration = 200L
            interpolator = LinearInterpolator()

            addUpdateListener { animator ->
                prevBox.height = animator.animatedValue as Int
                invalidate()
            }
        }

        AnimatorSet()
            .apply {
                playTogether(
                    leftAnimator, rightAnimator, topAnimator, bottomAnimator,
                    boxTopAnimator, boxLeftAnimator, boxWidthAnimator, boxHeightAnimator,
                )

                // This is cleared before start so that taps during the 200 ms find no markers.
                // Only onAnimationEnd sets it back to true.
                isReady.set(false)

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        isReady.set(true)
                    }

                    override fun onAnimationCancel(animation: Animator) { }

                    override fun onAnimationRepeat(animation: Animator) { }

                })

                start()
            }
    }

    /**
     * The top-left hit area is the union of a vertical arm and a horizontal arm that both start at
     * the corner, widened by the padding.
     */
    private fun isTopLeftCornerHit(x: Int, y: Int): Boolean {
        val left = selectionRect.left
        val top = selectionRect.top

        val verticalTouch = Rect(
            left - cornerTouchPadding,
            top - cornerTouchPadding,
            left + cornerThickness + cornerTouchPadding,
            top + cornerLength + cornerThickness + cornerTouchPadding
        )
        val horizontalTouch = Rect(
            left - cornerTouchPadding,
            top - cornerTouchPadding,
            left + cornerLength + cornerThickness + cornerTouchPadding,
            top + cornerThickness + cornerTouchPadding
        )

        return verticalTouch.contains(x, y) || horizontalTouch.contains(x, y)
    }

    private fun isTopRightCornerHit(x: Int, y: Int): Boolean {
        val right = selectionRect.right
        val top = selectionRect.top

        val horizontalTouch = Rect(
            right - cornerLength - cornerThickness - cornerTouchPadding,
            top - cornerTouchPadding,
            right + cornerTouchPadding,
            top + cornerThickness + cornerTouchPadding
        )

        val verticalTouch = Rect(
            right - cornerThickness - cornerTouchPadding,
            top - cornerTouchPadding,
            right + cornerTouchPadding,
            top + cornerLength + cornerThickness + cornerTouchPadding
        )

        return verticalTouch.contains(x, y) || horizontalTouch.contains(x, y)
    }

    /**
     * The down position is saved before hitTest, so the first move measures its delta from the
     * press point.
     */
    private fun handleTouchDown(event: MotionEvent): Boolean {
        touchDownX = event.x
        touchDownY = event.y

        return hitTest(event.x.toInt(), event.y.toInt()).also { isHit ->
            if (isHit) {
                // This stops ancestors from taking the gesture once it has landed on a corner, the
                // body or a marker.
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
    }

    /**
     * Each handler edits selectionRect by the truncated delta from touchDownX/Y and then clamps
     * it. A marker hit or a miss leaves the selection unchanged.
     */
    private fun handleTouchMove(event: MotionEvent) {
        when (touchArea) {
            TouchArea.TOP_LEFT -> resizeTopLeft(event)
            TouchArea.TOP_RIGHT -> resizeTopRight(event)
            TouchArea.BOTTOM_LEFT -> resizeBottomLeft(event)
            TouchArea.BOTTOM_RIGHT -> scaleBottomRight(event)
            TouchArea.CENTER -> moveSelection(event)
            else -> {
            }
        }

        invalidate()

        // Deltas are per event, not from the original press. Each move applies only the step since
        // the previous event, and carries its sub-pixel remainder forward.
        touchDownX += (event.x - touchDownX).toInt()
        touchDownY += (event.y - touchDownY).toInt()
    }

    /**
     * Marker taps are already reported as SWITCH in animateToBox, so for them, and for misses,
     * nothing is reported here.
     */
    private fun notifyBoxChanged() {
        // Any corner counts as SCALE, and only the body counts as MOVE.
        val boxChangeType = when (touchArea) {
            TouchArea.CENTER -> BoxChangeType.MOVE
            TouchArea.TOP_LEFT, TouchArea.TOP_RIGHT, TouchArea.BOTTOM_LEFT, TouchArea.BOTTOM_RIGHT -> BoxChangeType.SCALE
            else -> null
        }

        if (boxChangeType != null) {
            // A new Box is built from selectionRect and the selected id, so the reported geometry
            // is the on-screen rectangle at the moment of release.
            presenter.onBoxChanged(
                box = Box(
                    id = presenter.getSelectedId(),
                    top = selectionRect.top,
                    left = selectionRect.left,
                    width = selectionRect.width(),
                    height = selectionRect.height()
                ), boxChangeType = boxChangeType
            )
        }
    }

    /**
     * The rectangle is shifted as a whole, so its size is kept, and then clampToView pushes it
     * back inside the view.
     */
    private fun moveSelection(event: MotionEvent) {
        val dx = event.x - touchDownX
        val dy = event.y - touchDownY

        selectionRect.offset(dx.toInt(), dy.toInt())
        clampToView()
    }

    /**
     * Each overflowing edge shifts the whole rectangle back without resizing it. For example, with
     * left -20 and right 180, the rectangle becomes 0..200. Left is corrected before right and top
     * before bottom.
     */
    private fun clampToView() {
        val rect = selectionRect

        if (rect.left < 0) {
            rect.right -= rect.left
            rect.left = 0
        }
        // When the rectangle is wider than the view, this step runs after the left fix and moves
        // left below zero again.
        val outRight = rect.right - width
        if (outRight > 0) {
            rect.left -= outRight
            rect.right -= outRight
        }
        if (rect.top < 0) {
            rect.bottom -= rect.top
            rect.top = 0
        }

        val outBottom = rect.bottom - height
        if (outBottom > 0) {
            rect.top -= outBottom
            rect.bottom -= outBottom
        }
    }

    /**
     * Only the right and bottom edges move, so the top-left corner stays fixed while the rectangle
     * grows or shrinks.
     */
    private fun scaleBottomRight(
        event: MotionEvent
    ) {
        val dx = (event.x - touchDownX)
        val dy = (event.y - touchDownY)

        selectionRect.right += dx.toInt()
        selectionRect.bottom += dy.toInt()

        clampScaleBounds()
    }

    private fun resizeBottomLeft(event: MotionEvent) {
        val dx = (event.x - touchDownX)
        val dy = (event.y - touchDownY)

        selectionRect.left += dx.toInt()
        selectionRect.bottom += dy.toInt()

        clampScaleBounds()
    }

    private fun resizeTopLeft(event: MotionEvent) {
        val dx = (event.x - touchDownX)
        val dy = (event.y - touchDownY)

        selectionRect.left += dx.toInt()
        selectionRect.top += dy.toInt()

        clampScaleBounds()
    }

    private fun resizeTopRight(event: MotionEvent) {
        val dx = (event.x - touchDownX)
        val dy = (event.y - touchDownY)

        selectionRect.right += dx.toInt()
        selectionRect.top += dy.toInt()

        clampScaleBounds()
    }

    /**
     * Unlike clampToView, this cuts overflowing edges at the view bounds instead of shifting. It
     * then enforces a minimum size by moving the dragged edge away from the fixed opposite edge.
     */
    private fun clampScaleBounds() {
        val rect = selectionRect

        if (rect.left < 0) rect.left = 0
        if (rect.right > width) rect.right = width
        if (rect.top < 0) rect.top = 0
        if (rect.bottom > height) rect.bottom = height

        // minimum size
        val minSize = (cornerLength + cornerThickness) * 2

        // For example, with cornerLength 20 and cornerThickness 4, minSize is 48. Dragging the
        // left edge to a width of 30 sets left to right minus 48.
        if (rect.width() < minSize) {
            when (touchArea) {
                TouchArea.TOP_LEFT,
                TouchArea.BOTTOM_LEFT -> rect.left = rect.right - minSize

                TouchArea.TOP_RIGHT,
                TouchArea.BOTTOM_RIGHT -> rect.right = rect.left + minSize
                else -> Unit
            }
        }

        if (rect.height() < minSize) {
            when (touchArea) {
                TouchArea.TOP_LEFT,
                TouchArea.TOP_RIGHT -> rect.top = rect.bottom - minSize

                TouchArea.BOTTOM_LEFT,
                TouchArea.BOTTOM_RIGHT -> rect.bottom = rect.top + minSize
                else -> Unit
            }
        }
    }

    /**
     * The local list is replaced with the presenter's boxes. If no box has the selected id,
     * selectionRect keeps its previous value.
     */
    private fun syncFromPresenter() {
        boxes.clear()
        boxes.addAll(presenter.getBoxes())

        // The box's left, top, width and height are converted to the Rect's edges, so right is
        // left plus width and bottom is top plus height.
        val box = boxes.firstOrNull { it.id == presenter.getSelectedId() }
        box?.let {
            selectionRect.left = box.left
            selectionRect.top = box.top
            selectionRect.right = box.left + box.width
            selectionRect.bottom = box.top + box.height
        }
    }

    /**
     * hitTest chooses the value and stores it for the whole gesture. Move handling,
     * clampScaleBounds and notifyBoxChanged each branch on it.
     */
    enum class TouchArea {
        OUT_OF_BOUNDS,

        INSIDE_HIDDEN_RECT,

        CENTER,

        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
    }
}
