/*
 * Shows a background image in a scroll view with editable selection boxes over it, and reports box
 * edits and config errors to JavaScript as events. notifyDataChanged validates and stores a
 * config, marks an image load pending and requests layout. The next measure pass starts a Glide
 * load sized to the selection view's measured width. When the bitmap arrives, it is handed to the
 * selection view with the uploaded image size, and then the stored boxes are drawn. onLayout
 * centers the selection view vertically when it is shorter than the scroll view.
 */
package com.dalveren.react.sdk.view.boundbox

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.UIManagerModule
import com.facebook.react.uimanager.events.EventDispatcher
import com.dalveren.react.sdk.R
import com.dalveren.react.sdk.R.id as ViewIds
import com.dalveren.react.sdk.view.boundbox.event.ErrorEvent
import com.dalveren.react.sdk.view.boundbox.event.ResultEvent
import com.dalveren.react.sdk.view.protocol.Box
import com.dalveren.react.sdk.view.protocol.ImageBoundBoxViewConfig
import com.dalveren.selectionview.Box2
import com.dalveren.selectionview.SelectionView
import com.dalveren.selectionview.listener.BoxChangeType
import com.dalveren.selectionview.listener.OnBoxChangeListener

class ImageBoundBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    val reactContext: ReactContext
    private val eventDispatcher: EventDispatcher
    /**
     * Boxes from the latest valid config, in their given order; the first one's id is passed to
     * setBoxes along with the list.
     */
    private var originalBoxes: ArrayList<Box> = ArrayList()
    private var bgImageUri: Uri = Uri.EMPTY
    /**
     * Size of the uploaded image from the config, passed to setImage with the scaled bitmap, whose
     * pixel size can differ.
     */
    private var uploadImgHeight = 0
    private var uploadImgWidth = 0
    /**
     * Set by notifyDataChanged and cleared when a load starts, so each config triggers one load
     * even if a drawable already exists.
     */
    private var imageLoadPending = false

    init {
        // Throws ClassCastException unless built with a ReactContext, such as the
        // ThemedReactContext the view manager passes.
        reactContext = context as ReactContext
        eventDispatcher =
            reactContext.getNativeModule(UIManagerModule::class.java)!!.eventDispatcher

        View.inflate(context, R.layout.layout_image_bound_box_view, this)

        findViewById<SelectionView>(ViewIds.selection_view)!!
            .setOnBoxChangeListener(object : OnBoxChangeListener {
                // Converts each SelectionView box change into a Box and dispatches it as an
                // onChanged event.
                override fun onBoxChanged(box: Box2, changeType: BoxChangeType) {
                    this@ImageBoundBoxView.onChanged(
                        Box(box.boxId, box.top, box.left, box.width, box.height),
                        changeType.value
                    )
                }
            })
    }

    /**
     * Measures and lays out this view again at its current size after a layout request.
     */
    private val measureAndLayout = Runnable {
        // Uses the current size exactly, so children are measured again and onMeasure can start a
        // pending image load without this view changing size.
        measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
        layout(left, top, right, bottom)
    }

    private fun drawBoxesOnCanvas() {
        val boxes = ArrayList<Box2>(originalBoxes.size)
        for (box in originalBoxes) {
            boxes.add(Box2(box.boxId, box.top, box.left, box.width, box.height))
        }
        val selectionView: SelectionView? = findViewById(ViewIds.selection_view)
        if (selectionView != null) {
            // originalBoxes is not empty here, because validateParams rejects an empty box list
            // before any boxes are stored.
            selectionView.setBoxes(boxes, originalBoxes[0].boxId)
        }
    }

    @Suppress("SameParameterValue")
    private fun onChanged(currentBox: Box?, changeType: Int) {
        if (currentBox == null) return
        // id is the view id, which React Native sets to the view's tag, so the event reaches the
        // matching JS component.
        val resultEvent = ResultEvent(id, currentBox, changeType)

        this.eventDispatcher.dispatchEvent(resultEvent)
    }

    @Suppress("SameParameterValue")
    private fun onError(errorCode: Int) {
        val resultEvent = ErrorEvent(id, errorCode)

        this.eventDispatcher.dispatchEvent(resultEvent)
    }

    private fun setBackgroundImage() {
        // There is nothing to load until a valid config has set the URI.
        if (bgImageUri.toString() == "") return
        val envelope: SelectionView = findViewById(ViewIds.selection_view)!!
        // Loads once per notifyDataChanged call, and only after the selection view has a measured
        // width. Because this runs from onMeasure, later measure passes skip the load once it has
        // started.
        if (envelope.drawable == null || imageLoadPending) {
            // Before the first measure, the width is 0, so the load waits for a later pass and the
            // pending flag stays set.
            if (findViewById<SelectionView>(ViewIds.selection_view)!!.measuredWidth != 0) {
                imageLoadPending = false
                // Both target dimensions are the measured width; FitWidthTransformation keeps that
                // width and derives the height from the aspect ratio.
                val backTarget = object : SimpleTarget<Bitmap>(
                    findViewById<SelectionView>(ViewIds.selection_view)!!.measuredWidth,
                    findViewById<SelectionView>(ViewIds.selection_view)!!.measuredWidth
                ) {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        if (findViewById<SelectionView>(ViewIds.selection_view) != null) {
                            findViewById<SelectionView>(ViewIds.selection_view)!!.setImage(
                                resource,
                                uploadImgWidth,
                                uploadImgHeight
                            )
                            // Boxes are drawn only after the image is set, so each new config's
                            // boxes appear once its image has loaded.
                            drawBoxesOnCanvas()
                        }
                    }
                }
                Glide.with(context)
                    .asBitmap()
                    .load(bgImageUri)
                    .apply(RequestOptions.bitmapTransform(FitWidthTransformation()))
                    .into(backTarget)
            }
        }
    }

    private fun validateParams(config: ImageBoundBoxViewConfig): Boolean {
        // Checks run in order and only the first failure is reported: empty boxes 22, missing URI
        // 21, width 23, height 24.
        when {
            config.boxes.isEmpty() -> {
                onError(22)
                return false
            }
            config.uri.isNullOrEmpty() -> {
                onError(21)
                return false
            }
            config.width <= 0 -> {
                onError(23)
                return false
            }
            config.height <= 0 -> {
                onError(24)
                return false
            }
        }
        return true
    }

    fun notifyDataChanged(config: ImageBoundBoxViewConfig) {
        if (!validateParams(config)) return
        // A parse failure is reported with the same code as a missing URI.
        try {
            bgImageUri = Uri.parse(config.uri)
        } catch (e: Exception) {
            e.printStackTrace()
            onError(21)
            return
        }

        // State is replaced only after validation passes, so a rejected config leaves the previous
        // image and boxes in place.
        originalBoxes.clear()
        originalBoxes.addAll(config.boxes)
        uploadImgHeight = config.height
        uploadImgWidth = config.width
        imageLoadPending = true
        requestLayout()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Center the selection view vertically when it is shorter than the scroll view
        if (findViewById<SelectionView>(ViewIds.selection_view)!!.measuredHeight <
            findViewById<ScrollView>(ViewIds.scroll_view)!!.measuredHeight
        ) {
            // Example: with a 1000 px scroll view and a 600 px selection view, top2 is 200 and
            // bottom2 is 800.
            val top2 = (
                findViewById<ScrollView>(ViewIds.scroll_view)!!.measuredHeight -
                    findViewById<SelectionView>(ViewIds.selection_view)!!.measuredHeight
                ) / 2
            val bottom2 = top2 + findViewById<SelectionView>(ViewIds.selection_view)!!.measuredHeight
            val selectionView = findViewById<SelectionView>(ViewIds.selection_view)!!
            selectionView.layout(
                selectionView.left, top2, selectionView.right, bottom2
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Runs on every measure pass; the drawable check and the pending flag stop repeated loads.
        setBackgroundImage()
    }

    override fun requestLayout() {
        super.requestLayout()
        // Posts a manual measure and layout after every layout request, using the size the view
        // has when the runnable runs.
        post(measureAndLayout)
    }
}
