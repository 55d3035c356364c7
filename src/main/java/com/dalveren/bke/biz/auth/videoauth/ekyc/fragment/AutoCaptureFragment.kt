/*
 * Runs a card-capture camera screen: it sends camera preview frames into an AutoCaptureProcessor,
 * draws a card overlay on an ExpandedRectView, and reacts to the result codes the processor
 * reports. onActivityCreated sets up the overlay from the host intent and builds an
 * IvCameraManager whose frame callback passes frames on; that callback's onStart leads to
 * startAutoCapture, which builds the processor from crop, timing and config fields. The `paused`
 * flag is shared by the lifecycle methods, the result handlers and the frame callback, and while
 * it is true frames are dropped before they reach the processor. On result 1 the processor's image
 * is rotated to portrait, centre-cropped to a square, compressed and handed to the host activity;
 * other codes show tips, popups or a toast. Because `processor` is lateinit, startAutoCapture must
 * build it before any frame is forwarded and before the listener paths that read it.
 */
package com.dalveren.bke.biz.auth.videoauth.ekyc.fragment

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.UiThread
import androidx.fragment.app.Fragment
import com.dalveren.bke.biz.auth.auth_ktp.R
import com.dalveren.bke.biz.auth.videoauth.ekyc.util.IvCameraManager
import com.dalveren.bke.lib.media.widget.ExpandedRectView
import com.dalveren.bke.lib.toolkit.util.GsonUtils
import com.dalveren.iv.icautocapture.AutoCaptureListener
import com.dalveren.iv.icautocapture.AutoCaptureProcessor
import com.dalveren.iv.utils.IvUtils
import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.BitmapUtil2
import com.dalveren.react_lib.core.CardScanConfig
import com.dalveren.react_lib.core.DisplayUtils
import com.dalveren.react_lib.core.MathUtils5
import com.dalveren.react_lib.core.NativeCipher
import com.dalveren.react_lib.core.ScreenMetrics
import com.dalveren.react_lib.core.ServiceLocator2
import com.dalveren.react_lib.core.ThreadUtils2
import com.dalveren.react_lib.core.ToastMessage
import com.dalveren.react_lib.core.ToastUtils2
import com.dalveren.react_lib.core.AutoCaptureBinding
import com.dalveren.react_lib.core.FrameProcessorDelegate
import id.co.zennevik.digitalbank.ktpcamera.AutoCaptureHostActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

/**
 * Every view access goes through the nullable binding, so calls made before onCreateView or after
 * onDestroyView do nothing instead of touching views.
 */
class AutoCaptureFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every user null-checks it because camera
     * and processor callbacks can arrive outside that window.
     */
    private var binding: AutoCaptureBinding? = null
    /**
     * Resolved from ServiceLocator2 in onCreateView; each read of it falls back to a companion
     * constant or string resource when it is null.
     */
    private var config: CardScanConfig? = null
    private var cameraManager: IvCameraManager? = null
    /**
     * Assigned by startAutoCapture and replaced on every restart; isProcessorInitialized lets
     * callers test it before use.
     */
    private lateinit var processor: AutoCaptureProcessor
    /**
     * Width and height of the camera view in screen pixels, scaled so the preview covers the
     * window; written only by updateCameraSize and read by the crop math in startAutoCapture.
     */
    private lateinit var cameraSize: Pair<Int, Int>
    /**
     * True only after pauseCapture has closed the camera; resumeCapture reopens it only in that
     * case, so the pauseCamera/resumeCamera pair never affects it.
     */
    private var cameraPaused = false
    private val logUploader = AutoCaptureLogUploader()
    /**
     * Overridden from the intent only when the rect-data extra is non-empty; cropAndCompressImage
     * swaps any value below 1 for the default.
     */
    private var compressQuality = DEFAULT_COMPRESS_QUALITY
    /**
     * Written by lifecycle methods and result handlers and read in onFrameAvailable; while it is
     * true, incoming frames are discarded.
     */
    private val paused = AtomicBoolean(false)
    /**
     * Lazy, so the width measured on first access is kept for the life of the fragment.
     */
    private val activityWidthLazy = lazy {
        ScreenMetrics.getWindowWidth(activity)
    }
    /**
     * Uses the bottom of the visible display frame; when that frame is not yet measured (bottom <=
     * 0) it falls back to the window height. The first value read is cached, including the
     * fallback.
     */
    private val activityHeightLazy = lazy {
        val fullRect = Rect()
        activity?.window?.decorView?.getWindowVisibleDisplayFrame(fullRect)

        AdapterCore.getLogHandler().d(TAG, NativeCipher.applyKey("180303251314025814180203181B4D56", "wvwwvwvvv") + fullRect.bottom)
        if (fullRect.bottom <= 0) {
            ScreenMetrics.getWindowHeight(activity)
        } else {
            fullRect.bottom
        }
    }
    /**
     * Animates a fraction from 0 to 0.7 that the update listener turns into corner alpha, so
     * corners never go above alpha 178 (0.7 × 255).
     */
    private val cornerAnimator = ValueAnimator.ofFloat(0f, 0.7f)

    companion object {
        const val TAG = "AutoCaptureFragment"
        const val RECT_RADIUS_DP = 18
        const val RECT_BORDER_DP = 2
        const val MASK_WIDTH = 284
        const val MASK_HEIGHT = 179
        const val HEAD_FRAME_LEFT = 64
        const val HEAD_FRAME_TOP = 83
        const val TITLE_TEXT_DP = 13
        const val SUBTITLE_TEXT_DP = 18
        const val WHITE_COLOR = Color.WHITE
        const val CORNER_COLOR_DEFAULT = 0xFFC4C4C4.toInt()
        const val CORNER_COLOR_ERROR = 0xFF26AA43.toInt()
        const val TOP_OFFSET_DP = 45f
        const val HEAD_FRAME_INSET_X = 35
        const val HEAD_FRAME_INSET_Y = 16
        // Used when the intent gives no quality or the caller passes a value below 1, and handed
        // to BitmapUtil2 unchanged.
        const val DEFAULT_COMPRESS_QUALITY = 500
        // Timing defaults used only when config is null or returns null for the matching field.
        const val CAPTURE_TIMEOUT_MS = 60000L
        const val FLASH_DURATION_MS = 0L
        const val PROCESSING_DURATION_MS = 1000L
        const val RESULT_INTERVAL_MS = 1000L
        // Preview size used when the camera manager has not reported one yet.
        const val DEFAULT_PREVIEW_WIDTH = 720
        const val DEFAULT_PREVIEW_HEIGHT = 1280
        // Computed once, when the companion object is initialised.
        val ENCODED_TEXT_KEY = NativeCipher.applyKey("3600021A34160603020510300716101B121903", "wuvuwwvww")
        val DEFAULT_REGION = NativeCipher.applyKey("3F31", "vuuvvuvwu")
        val DEFAULT_CARD_TYPE_CODES = NativeCipher.applyKey("3F315A3F34", "vuwvwuuuu")
    }

    /**
     * Reads intent extras, configures the overlay, creates the camera manager and configures the
     * corner animator. It runs after onCreateView, so config and binding are already set when it
     * starts.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val cornerMarginTop = DisplayUtils.dpToPx(context, TOP_OFFSET_DP)
        var rectData: ExpandedRectView.RectConfig? = null
        var autoExit = false
        val currentActivity = activity
        val intent = currentActivity?.intent
        // With no activity or intent, rectData stays null and autoExit false, which sends the
        // overlay to the default branch below.
        if (currentActivity != null && intent != null) {
            val data = intent.getStringExtra(NativeCipher.applyKey("130E03071628041216022913140316", "vvwuwwvwu"))
            autoExit = intent.getBooleanExtra(NativeCipher.applyKey("100D0304172A1714151E2A1604041A02", "uuwvvuuuv"), false)
            // The compress-quality extra is read only when rect data is present; otherwise
            // compressQuality keeps its default.
            if (!TextUtils.isEmpty(data)) {
                compressQuality = intent.getIntExtra(
                    NativeCipher.applyKey("130F0205162A14181A06051304042A071F18021829041E0F12", "vwvwwuwww"),
                    DEFAULT_COMPRESS_QUALITY
                )
            }

            rectData = GsonUtils.jsonToObject(data, ExpandedRectView.RectConfig::class.java)
        }
        // If the view is not inflated, the overlay setup below is skipped entirely.
        binding?.rectView?.run {
            setMaskColor(this@AutoCaptureFragment.resources.getColor(R.color.bke_black_alpha_big))
            setCornerColor(CORNER_COLOR_DEFAULT)
            setTopOffset(0)

            // The mask is laid out from a MASK_WIDTH × MASK_HEIGHT source shape, pushed down by
            // TOP_OFFSET_DP converted to pixels.
            setSourceSize(MASK_WIDTH, MASK_HEIGHT, cornerMarginTop)
            setRoundCorner(true)
            setShowCornerLine(true)

            val defaultHint = config?.getHintText(getActivity())
                ?: getString(R.string.bke_text_auto_capture_ektp_instruction)
            val cardConfig = config
            val currentActivity2 = getActivity()
            // The custom hint needs all of these: parsed rect data, a config, an
            // AutoCaptureHostActivity host whose id type the config does not allow, and a hint
            // box. If any one is missing, the default hint and the head-frame image are used
            // instead.
            if (rectData != null && cardConfig != null &&
                currentActivity2 is AutoCaptureHostActivity &&
                !cardConfig.isCardTypeAllowed(currentActivity2.getIdType()) &&
                rectData.hintBox != null
            ) {
                // A custom box without its own text still shows the default hint.
                val customHint = rectData.hintText ?: defaultHint
                updateOverlay(customHint, rectData.hintTitle, rectData.hintBox)
            } else {
                updateOverlay(defaultHint, null, null)
                setBottomImage(
                    R.mipmap.bke_ic_ktp_head_frame,
                    HEAD_FRAME_LEFT,
                    HEAD_FRAME_TOP,
                    HEAD_FRAME_INSET_X,
                    HEAD_FRAME_INSET_Y
                )
            }

            if (autoExit) {
                setBackAnimEnabled(true)
            }
            // Border width and radius are converted with the system density, not the fragment
            // context's.
            setRectBorderWidth(DisplayUtils.dpToPxSystem(RECT_BORDER_DP.toFloat()).toFloat())
            setRectRadius(DisplayUtils.dpToPxSystem(RECT_RADIUS_DP.toFloat()).toFloat())
        }

        val currentActivity3 = activity
        // The manager is built only when both the activity and the texture view exist; otherwise
        // it stays null, and every later cameraManager?. call does nothing.
        cameraManager = if (currentActivity3 != null) {
            binding?.textureView?.let { textureView ->
                IvCameraManager(
                    currentActivity3,
                    textureView,
                    createFrameCallback()
                )
            }
        } else {
            null
        }

        // This only configures the animator; it is started by startAutoCapture and
        // postCaptureStartOnUi.
        setupCornerAnimator()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Config is resolved here, so onActivityCreated, which runs later, can read it.
        binding = AutoCaptureBinding.inflate(inflater, container, false)
        config = ServiceLocator2.getInstance().resolve(CardScanConfig::class.java)

        return binding?.root
    }

    /**
     * The animator is cancelled before binding is cleared, so no update frame runs against a view
     * that is being torn down; the listener also null-checks binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cornerAnimator.cancel()
        binding = null
    }

    /**
     * Releases the camera and raises `paused`, so frames already queued are dropped.
     */
    override fun onPause() {
        AdapterCore.getLogHandler().d(TAG, "onPause ~")
        super.onPause()
        pauseCamera()
    }

    /**
     * Clears `paused` and restarts the camera through the manager's start path.
     */
    override fun onResume() {
        AdapterCore.getLogHandler().d(TAG, "onResume ~")
        super.onResume()
        resumeCamera()
    }

    /**
     * Destroys the camera manager but keeps the reference; `paused` stays raised until the next
     * resumeCamera.
     */
    override fun onStop() {
        super.onStop()
        AdapterCore.getLogHandler().d(TAG, "onStop ~")
        paused.compareAndSet(false, true)
        cameraManager?.destroy()
    }

    /**
     * Lighter than pauseCapture: it releases the camera through release() and leaves cameraPaused
     * unchanged, so resumeCapture will not reopen it; resumeCamera is its counterpart.
     */
    fun pauseCamera() {
        AdapterCore.getLogHandler().d(TAG, "cameraOnPause ~")
        paused.compareAndSet(false, true)
        cameraManager?.release()
    }

    /**
     * compareAndSet(true, false) clears the flag only when it is set; if it is already clear, it
     * stays clear.
     */
    fun resumeCamera() {
        paused.compareAndSet(true, false)
        cameraManager?.start()
    }

    /**
     * The buffer starts at width × height bytes to limit regrowth. The quality argument of 100 has
     * no effect, because PNG is lossless.
     */
    fun bitmapToPngBytes(bitmap: Bitmap): ByteArray {
        val output = ByteArrayOutputStream(bitmap.width * bitmap.height)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)

        return output.toByteArray()
    }

    /**
     * true paints the corners transparent and false restores CORNER_COLOR_DEFAULT; invalidate
     * makes the change visible at once.
     */
    fun setCornerVisible(visible: Boolean) {
        val binding = binding ?: return
        val context = context ?: return
        binding.rectView.setCornerColor(
            if (visible) {
                context.resources.getColor(R.color.bke_transparent)
            } else {
                CORNER_COLOR_DEFAULT
            }
        )
        binding.rectView.invalidate()
    }

    fun setupCornerAnimator() {
        // Each leg lasts 500 ms and REVERSE with INFINITE repeat makes the corners pulse up and
        // back every second until cancel.
        cornerAnimator.duration = 500L
        cornerAnimator.repeatCount = ValueAnimator.INFINITE
        cornerAnimator.repeatMode = ValueAnimator.REVERSE
        cornerAnimator.addUpdateListener { animation ->
            val alpha = ((animation.animatedValue as Float) * 255).toInt()
            binding?.rectView?.setCornerColor(Color.argb(alpha, 255, 255, 255))
            binding?.rectView?.invalidate()
        }
    }

    /**
     * Rotates the bitmap to portrait, cuts a centred square whose side comes from getCropSize, and
     * writes it to `path` through BitmapUtil2. It returns null when rotation yields null or the
     * side is not positive. The source bitmap may be recycled by the rotation step.
     */
    fun cropAndCompressImage(path: String, sourceBitmap: Bitmap, compress: Int): File? {
        val imageFile = File(path)

        val destBitmap = rotateBitmapIfLandscape(sourceBitmap) ?: return null
        val realImageWidth = destBitmap.width
        val realImageHeight = destBitmap.height
        // Example: a 1080×1920 image on a 1080×2400 window gives a side of 864, so startCropX =
        // (1080−864)/2 = 108 and startCropY = (1920−864)/2 = 528.
        val squareLength = getCropSize(realImageWidth, realImageHeight, getActivityWidth(), getActivityHeight())
        if (squareLength <= 0) {
            AdapterCore.getLogHandler().w(TAG, "cropAndCompressImage: invalid crop size")
            return null
        }

        val startCropX = (realImageWidth - squareLength) / 2
        val startCropY = (realImageHeight - squareLength) / 2
        val croppedBitmap = Bitmap.createBitmap(
            destBitmap,
            startCropX,
            startCropY,
            squareLength,
            squareLength,
            Matrix(),
            false
        )
        // A compress value of 0 or below is replaced by DEFAULT_COMPRESS_QUALITY.
        val compressValue = if (compress < 1) DEFAULT_COMPRESS_QUALITY else compress
        BitmapUtil2.compressImageToFile(croppedBitmap, imageFile, compressValue)

        // The File is returned whatever BitmapUtil2 did; submitCapture checks exists() before
        // using it.
        return imageFile
    }

    /**
     * Builds a new AutoCaptureProcessor configured with output size, crop rectangle, timing,
     * region and card-type codes, then restarts the capture and the corner pulse. When isRestart
     * is false and a processor already exists, it returns without doing anything. It also returns
     * early until the overlay has laid out its left and right rects.
     */
    @SuppressLint("CheckResult")
    fun startAutoCapture(isRestart: Boolean) {
        AdapterCore.getLogHandler().d(TAG, "startAutoCapture")
        if (!isRestart && isProcessorInitialized()) {
            AdapterCore.getLogHandler().w(TAG, "is not restart and has been initial")
            return
        }
        val currentBinding = binding
        if (currentBinding == null || currentBinding.rectView.getLeftRect() == null || currentBinding.rectView.getRightRect() == null) {
            AdapterCore.getLogHandler().w(TAG, "startAutoCapture: return")
            return
        }
        val rectView = currentBinding.rectView

        // If no preview-size callback has arrived yet, cameraSize is filled from the current or
        // default preview size so the crop math has values.
        if (!this::cameraSize.isInitialized) {
            AdapterCore.getLogHandler().w(TAG, "startAutoCapture: cameraWidthAndHeight not initialized")
            updateCameraSize(null)
        }

        IvUtils.setMonitorCallback(StartAutoCaptureMonitor())
        val currentSize = cameraManager?.getPreviewSize()
            ?: Size(DEFAULT_PREVIEW_WIDTH, DEFAULT_PREVIEW_HEIGHT)

        // The texture buffer is sized to the preview so its pixels match what the processor
        // receives.
        val surfaceTexture = currentBinding.textureView.surfaceTexture
        surfaceTexture?.setDefaultBufferSize(currentSize.width, currentSize.height)

        val timeout = config?.timeoutDuration ?: CAPTURE_TIMEOUT_MS
        val flashDuration = config?.flashDuration ?: FLASH_DURATION_MS
        val processingDuration = config?.processingDuration ?: PROCESSING_DURATION_MS
        val resultInterval = config?.resultInterval ?: RESULT_INTERVAL_MS
        val minWidth = 480
        var scaleFactor: Float
        var outputWidth: Int
        // A non-positive camera width keeps scale 1 and avoids dividing by it; otherwise frames
        // are scaled so the output width is 480.
        if (cameraSize.first.toFloat() <= 0) {
            scaleFactor = 1f
            outputWidth = cameraSize.first
        } else {
            scaleFactor = minWidth.toFloat() / cameraSize.first
            outputWidth = minWidth
        }
        // Example: cameraSize 1080×1920 and an overlay 900 px wide give scale 480/1080 ≈ 0.444 and
        // cropWidth 400. With a 600 px overlay the crop would be 266, so the scale becomes 320/600
        // ≈ 0.533, outputWidth becomes 576 and cropWidth 320.
        var cropWidth = (rectView.getPreviewWidth() * scaleFactor).toInt()
        // Keep the crop area at least 320 wide by scaling up
        if (cropWidth < 320) {
            scaleFactor = 320f / rectView.getPreviewWidth()
            outputWidth = (cameraSize.first.toFloat() * scaleFactor).toInt()
            cropWidth = 320
        }
        // Height follows the final scale; for the 1080×1920 case with scale 0.444 it is 853.
        val outputHeight = (cameraSize.second.toFloat() * scaleFactor).toInt()
        // The camera view can overflow the window (negative margins from updateCameraSize). Half
        // the overflow is added to the overlay's left and top, and the result is scaled to output
        // coordinates. The halving uses integer division.
        val cropLeft = ((rectView.getPreviewCropLeft() + (cameraSize.first - getActivityWidth()) / 2) * scaleFactor).toInt()
        val cropTop = ((rectView.getPreviewCropTop() + (cameraSize.second - getActivityHeight()) / 2) * scaleFactor).toInt()
        val cropHeight = (rectView.getPreviewHeight() * scaleFactor).toInt()

        // Starts from the config's JSON or an empty object and adds twelve entries; the whole
        // object is passed to the processor as a string.
        val qcFields = resolveQcFields()
        qcFields.put(NativeCipher.applyKey("0412051C0D13123F1B171013221E12021E", "vwvuwvvvv"), outputWidth)
        qcFields.put(NativeCipher.applyKey("0412051F0C13123E1B1710133E131F111F02", "vwvvvvvwv"), outputHeight)
        qcFields.put(NativeCipher.applyKey("10031F1113301C19121204211C12021D", "wvvuvvuwv"), cropWidth)
        qcFields.put(NativeCipher.applyKey("11031E1213301F181113043F131F111E02", "vvwvvvvvu"), cropHeight)
        qcFields.put(NativeCipher.applyKey("12021C1213331E181210052D", "uwuvvuwvv"), cropLeft)
        qcFields.put(NativeCipher.applyKey("12001E1213331C191310072E", "uuwvvuuww"), cropTop)
        qcFields.put(NativeCipher.applyKey("031E1A101A030131000516031C1A18", "wwwuuvuuu"), timeout)
        qcFields.put(NativeCipher.applyKey("101A14061E33000717021F1A1B", "vvuuvwuuv"), flashDuration)
        qcFields.put(NativeCipher.applyKey("05041A161206051E181232000716011F1818", "uvuuwuvwv"), processingDuration)
        qcFields.put(NativeCipher.applyKey("071006021B033E1B02100703161B", "uuuwwwwuv"), resultInterval)
        qcFields.put(NativeCipher.applyKey("0513101E191B", "wvwwvuuvv"), config?.region ?: DEFAULT_REGION)
        qcFields.put(NativeCipher.applyKey("15140713210C06123619111004", "vuuwuuvwu"), resolveCardTypeCodes())
        AdapterCore.getLogHandler().d(TAG, NativeCipher.applyKey("1C061818341A19111F114F57", "vuwvwuwwv") + qcFields)
        // On restart the camera is both released and closed and `paused` is raised before the old
        // processor is replaced, so no frame reaches either processor during the swap.
        if (isRestart) {
            pauseCamera()
            pauseCapture()
        }
        processor = AutoCaptureProcessor(
            qcFields.toString(),
            rectView.context,
            createCaptureListener()
        )
        // Only a restart clears `paused` here; on a first start it keeps whatever the lifecycle
        // set.
        if (isRestart) {
            paused.set(false)
        }
        // This reopens the camera only if pauseCapture closed it, which in this method happens
        // only on the restart path.
        resumeCapture()
        cornerAnimator.start()
    }

    @UiThread
    fun resumeCapture() {
        if (cameraPaused) {
            paused.compareAndSet(true, false)
            cameraManager?.openCamera()
            cameraPaused = false
        }
    }

    @UiThread
    fun pauseCapture() {
        paused.compareAndSet(false, true)
        cameraManager?.closeCamera()
        cameraPaused = true
    }

    /**
     * Sizes the camera view so the preview's aspect ratio covers the window, stores that size in
     * cameraSize, and returns the (top, left) margins that centre it. A null size falls back to
     * the manager's preview size, then to 720×1280.
     */
    fun updateCameraSize(previewSize: Size?): Pair<Int, Int> {
        var size = previewSize
        if (size == null) {
            size = cameraManager?.getPreviewSize()
            if (size == null) {
                size = Size(DEFAULT_PREVIEW_WIDTH, DEFAULT_PREVIEW_HEIGHT)
            }
        }

        val ratioWidth =
            MathUtils5.getReducedWidth(size.width, size.height)
        val ratioHeight =
            MathUtils5.getReducedHeight(size.width, size.height)

        var targetWidth = getActivityWidth().toDouble()
        var targetHeight = getActivityHeight().toDouble()
        val tagRatio = ratioWidth.toDouble() / ratioHeight

        var x = 0
        var y = 0
        val currentRatio = targetWidth / targetHeight
        // Example: a 1080×2400 window (ratio 0.45) with a 720×1280 preview (ratio 0.5625) gives
        // width 2400 × 0.5625 = 1350 and x = (1080−1350)/2 = −135, so the view overflows equally
        // on both sides.
        if (currentRatio < tagRatio) {
            targetWidth = getActivityHeight() * tagRatio
            x = ((getActivityWidth() - targetWidth) / 2).toInt()
        } else {
            targetHeight = getActivityWidth() / tagRatio
            y = ((getActivityHeight() - targetHeight) / 2).toInt()
        }
        AdapterCore.getLogHandler().d(
            TAG,
            NativeCipher.applyKey("151418100416201F11021D4F55", "vuuuvwwvu") + targetWidth +
                NativeCipher.applyKey("5B561516181007163D121F111F014F55", "wvvwuuuwu") + targetHeight +
                NativeCipher.applyKey("5A56031806561C0556", "vvwwvvuvv") + y +
                NativeCipher.applyKey("5A551A121101571C0556", "vuvwwuwuv") + x
        )
        cameraSize = Pair(targetWidth.toInt(), targetHeight.toInt())

        // The pair order is (y, x); onPreviewSizeChanged uses it as topMargin and then leftMargin.
        return Pair(y, x)
    }

    /**
     * Re-applies the overlay hint and the back animation from a saved bundle; a null bundle does
     * nothing.
     */
    fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            return
        }

        val rectData = savedInstanceState.getString(NativeCipher.applyKey("130E02051629071216022912160317", "vvvwwvuwu"))
        AdapterCore.getLogHandler().d(TAG, NativeCipher.applyKey("100D010716241014033114011457", "uuuuwvuww") + rectData)
        if (!TextUtils.isEmpty(rectData)) {
            // A parse failure, or a null result rejected by the non-null cast, is caught and
            // replaced with a default RectConfig, so restoring never throws here.
            val rectConfig = try {
                GsonUtils.jsonToObject(rectData, ExpandedRectView.RectConfig::class.java) as ExpandedRectView.RectConfig
            } catch (ex: Exception) {
                val rectConfig = ExpandedRectView.RectConfig()
                AdapterCore.getLogHandler().e(TAG, "updateTextTitleBox rectData json convert error", ex)
                rectConfig
            }

            // updateOverlay skips empty texts and a null box, so a default config leaves the
            // current overlay as it is.
            updateOverlay(rectConfig.hintText, rectConfig.hintTitle, rectConfig.hintBox)
        }
        val autoExit = savedInstanceState.getBoolean(NativeCipher.applyKey("130D030714291517141D2A1607071900", "vuwuuvwvw"), false)
        if (autoExit) {
            binding?.rectView?.setBackAnimEnabled(true)
        }
    }

    /**
     * Inserts the file into the MediaStore images collection and then broadcasts an intent
     * carrying its file Uri. Any exception is logged and not rethrown.
     */
    fun saveImageToGallery(file: File) {
        try {
            MediaStore.Images.Media.insertImage(
                activity?.contentResolver,
                file.absolutePath,
                file.name,
                null
            )
            val uri = Uri.fromFile(file)
            activity?.sendBroadcast(
                Intent(
                    NativeCipher.applyKey(
                        "141813041A1F125B1E1B02121801581716031C1919583833323C362A2534373B38332728263536382A303F3932",
                        "uvwvuvvuw"
                    ),
                    uri
                )
            )
        } catch (ex: Exception) {
            AdapterCore.getLogHandler().e(
                TAG,
                NativeCipher.applyKey("1C18061305033F19021A31141A1B12040E56100E161307031F18184F56", "uvuvwwvwv") + ex
            )
        }
    }

    /**
     * Sends the processor's zip file, with its uuid as the note, to logUploader. Uploading runs on
     * ThreadUtils2's default executor, and only if the file exists; the uploader's fields are set
     * either way.
     */
    fun uploadCaptureLogs() {
        val zipPath = processor.zipFilePath
        val file = File(zipPath)
        logUploader.setNote(processor.uuid)
        logUploader.setFile(file)
        logUploader.setFileName(file.name)
        AdapterCore.getLogHandler().d(
            TAG,
            NativeCipher.applyKey("02061B19161332121502112D1F074D56", "wvwvwwvww") + file.absolutePath + " " + file.exists()
        )
        if (file.exists()) {
            ThreadUtils2.executeDefault { logUploader.upload() }
        }
    }

    /**
     * With an AutoCaptureHostActivity host, the codes come from the config's per-activity text;
     * otherwise from its cardTypeCodes. A null at any step yields DEFAULT_CARD_TYPE_CODES.
     */
    fun resolveCardTypeCodes(): String? {
        return if (activity is AutoCaptureHostActivity) {
            config?.getCardFrontText(activity as AutoCaptureHostActivity) ?: DEFAULT_CARD_TYPE_CODES
        } else {
            config?.cardTypeCodes
        } ?: DEFAULT_CARD_TYPE_CODES
    }

    /**
     * Picks the config's per-activity result details or its qcFields, and an empty JSONObject when
     * either is null; startAutoCapture then adds its own entries to the returned object.
     */
    fun resolveQcFields(): JSONObject {
        return if (activity is AutoCaptureHostActivity) {
            config?.getResultDetails(activity as AutoCaptureHostActivity)
                ?: JSONObject()
        } else {
            config?.qcFields ?: JSONObject()
        }
    }

    /**
     * Runs only with an AutoCaptureHostActivity host. Pausing and the loading view are posted to
     * the UI thread, but building the image file runs on the calling thread. A missing file ends
     * with failAndFinish. Otherwise the uuid is set before onImageSaved, both on the UI thread.
     */
    fun submitCapture() {
        val currentActivity = activity ?: return
        if (currentActivity !is AutoCaptureHostActivity) {
            AdapterCore.getLogHandler().w(
                TAG,
                "$currentActivity" + NativeCipher.applyKey("551F06571B1803573C01063616181205163616021C011C030E", "uvuwuwwww")
            )
            return
        }

        currentActivity.runOnUiThread {
            pauseCapture()
            currentActivity.showLoading()
        }
        val imageFile = getCapturedImageFile()
        AdapterCore.getLogHandler().i(
            TAG, NativeCipher.applyKey("131C1B1357120F1F05014F57", "uuwvwwwvv")
            + imageFile?.exists()
        )
        if (imageFile == null || !imageFile.exists()) {
            AdapterCore.getLogHandler().e(TAG, "imageFile not exist")
            failAndFinish()

            return
        }

        currentActivity.runOnUiThread {
            currentActivity.setUuid(processor.uuid)
            currentActivity.onImageSaved(imageFile)
        }
    }

    /**
     * Null or empty texts and a null box are skipped, so callers can change one part of the
     * overlay without clearing the others. Text sizes are converted from dp with the fragment
     * context.
     */
    fun updateOverlay(text: String?, textTitle: String?, hintBox: ExpandedRectView.HintBox?) {
        if (!TextUtils.isEmpty(text)) {
            binding?.rectView?.setText(text, DisplayUtils.dpToPx(context, TITLE_TEXT_DP.toFloat()), WHITE_COLOR)
        }
        if (!TextUtils.isEmpty(textTitle)) {
            binding?.rectView?.setHintTitle(textTitle, DisplayUtils.dpToPx(context, SUBTITLE_TEXT_DP.toFloat()), WHITE_COLOR)
        }
        hintBox?.let {
            binding?.rectView?.setImageLayout(
                it.resId,
                it.width,
                it.height,
                it.topMargin,
                it.leftMargin
            )
        }
    }

    /**
     * Returns the side of a square crop that matches the window's short side, in source pixels,
     * limited to the source's short side. Any non-positive input returns 0, which callers treat as
     * failure.
     */
    fun getCropSize(width: Int, height: Int, targetWidth: Int, targetHeight: Int): Int {
        if (width <= 0 || height <= 0 || targetWidth <= 0 || targetHeight <= 0) {
            AdapterCore.getLogHandler().w(TAG, "getCropSize: invalid input")
            return 0
        }

        val sourceRatio = width / height.toFloat()
        val targetRatio = targetWidth / targetHeight.toFloat()
        // Example: 1080×1920 (0.5625) against 1080×2400 (0.45): source is wider, so 1920/2400 ×
        // 1080 = 864, and min(864, 1080) = 864.
        val scale = if (sourceRatio > targetRatio) {
            height / targetHeight.toFloat() * minOf(targetWidth, targetHeight)
        } else {
            width / targetWidth.toFloat() * minOf(targetWidth, targetHeight)
        }
        return minOf(scale, width.coerceAtMost(height).toFloat()).toInt()
    }

    /**
     * Decodes the processor's saved image at full size and has cropAndCompressImage write it under
     * the app's external pictures directory with a unique name. It returns null on an empty path,
     * a failed decode or any exception.
     */
    fun getCapturedImageFile(): File? {
        val sdkImagePath = processor.imagePath
        if (TextUtils.isEmpty(sdkImagePath)) {
            AdapterCore.getLogHandler().w(TAG, "getImage: sdkImagePath is empty")
            return null
        }
        val id = NativeCipher.applyKey("1E181711105B", "wuvvuvwwv") + UUID.randomUUID()
        val dir =
            activity?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.path + NativeCipher.applyKey("5A1417181205175A", "uwvuwwvuw")
        val file = File(dir)
        try {
            AdapterCore.getLogHandler().d(
                "Camera2Fragment",
                "---path is %s---",
                file
            )
            if (!file.exists() && !file.isDirectory) {
                file.mkdirs()
            }
            // createTempFile reserves a unique name built from the prefix and a random UUID; the
            // file is deleted at once and only its path is reused for the output.
            val img = File.createTempFile(
                id,
                NativeCipher.applyKey("581F0710", "vuwwvwuwu"),
                file
            )
            if (img.exists()) {
                img.delete()
            }
            val options = BitmapFactory.Options()
            options.inSampleSize = 1
            val bitmap = BitmapFactory.decodeFile(sdkImagePath, options) ?: return null
            val cropFile =
                cropAndCompressImage(img.absolutePath, bitmap, compressQuality)
            val currentConfig = config
            // With config.needDebugPhoto, both the raw processor image and the reserved output
            // path are also added to the gallery.
            if (currentConfig != null && currentConfig.needDebugPhoto()) {
                saveImageToGallery(File(sdkImagePath))
                saveImageToGallery(img)
            }

            return cropFile
        } catch (e: Exception) {
            AdapterCore.getLogHandler().w(
                "Camera2Fragment",
                "getImage exception %s",
                e.message
            )
        }

        return null
    }

    /**
     * Rotates bitmaps that are landscape or square by 90° about their centre and recycles the
     * input when a new bitmap was created, so callers must use only the returned bitmap. Portrait
     * input is returned as it is. On OutOfMemoryError the original is returned unrotated.
     */
    fun rotateBitmapIfLandscape(bitmap: Bitmap): Bitmap? {
        AdapterCore.getLogHandler().d(TAG, NativeCipher.applyKey("0518011703133717141C34141B120414261F18031A4C57061D19031857021F13021D4C57", "wwuvwvuvw") + bitmap.width + NativeCipher.applyKey("59571F121F101E034C55", "uwwwvwvwv") + bitmap.height)
        if (bitmap.width >= bitmap.height) {
            val matrix = Matrix()
            matrix.setRotate(90f, bitmap.width / 2f, bitmap.height / 2f)
            return try {
                val rotatedBitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    true
                )
                if (rotatedBitmap != bitmap && !bitmap.isRecycled) {
                    bitmap.recycle()
                }

                rotatedBitmap
            } catch (error: OutOfMemoryError) {
                AdapterCore.getLogHandler().e(
                    "Camera2Fragment",
                    NativeCipher.applyKey("38030238113A121B18050F330505180556", "wvvwwwwvw") + error
                )

                bitmap
            }
        }

        return bitmap
    }

    /**
     * On the UI thread: stops the pulse, paints the corners with the error colour resource, and
     * asks an AutoCaptureHostActivity host to show tips with false and the given texts. `paused`
     * is untouched, so frames keep flowing.
     */
    fun showFailure(title: String, content: String) {
        val currentActivity = activity ?: return
        currentActivity.runOnUiThread {
            cornerAnimator.cancel()
            val binding = binding ?: return@runOnUiThread
            val context = context ?: return@runOnUiThread
            binding.rectView.setCornerColor(context.resources.getColor(R.color.bke_error))
            binding.rectView.invalidate()

            if (activity is AutoCaptureHostActivity) {
                (activity as AutoCaptureHostActivity).showTips(false, title, content)
            }
        }
    }

    /**
     * Posts a status toast and then finishes the host activity; it does nothing if the fragment is
     * detached.
     */
    fun failAndFinish() {
        val currentActivity = activity ?: return
        currentActivity.runOnUiThread {
            ToastUtils2.showStatusToast(
                ToastMessage(
                    getString(R.string.bke_toast_icac_sdk_fail),
                    NativeCipher.applyKey("11161F1B020712", "wwvwwuwuu")
                )
            )
            activity?.finish()
        }
    }

    /**
     * Used for result 1 with the success text: on the UI thread it stops the pulse, paints the
     * corners CORNER_COLOR_ERROR, and calls showTips with true and an empty title.
     */
    fun showErrorMessage(message: String) {
        val currentActivity = activity ?: return
        currentActivity.runOnUiThread {
            cornerAnimator.cancel()
            val binding = binding ?: return@runOnUiThread
            binding.rectView.setCornerColor(CORNER_COLOR_ERROR)
            binding.rectView.invalidate()

            if (activity is AutoCaptureHostActivity) {
                (activity as AutoCaptureHostActivity).showTips(true, "", message)
            }
        }
    }

    /**
     * Restarts the pulse only if it is not running, so repeated codes 3 and 103 do not restart the
     * animation, and hides the host's tips.
     */
    fun postCaptureStartOnUi() {
        val currentActivity = activity ?: return
        currentActivity.runOnUiThread {
            if (!cornerAnimator.isRunning) {
                cornerAnimator.start()
            }
            if (activity is AutoCaptureHostActivity) {
                (activity as AutoCaptureHostActivity).hideTipsLayout()
            }
        }
    }

    /**
     * Passes false, so after the first processor exists the guard in startAutoCapture returns
     * early and later onStart calls build nothing.
     */
    fun restartAutoCapture() {
        startAutoCapture(false)
    }

    /**
     * The first call fixes the value through activityHeightLazy.
     */
    fun getActivityHeight(): Int {
        return activityHeightLazy.value
    }

    fun getActivityWidth(): Int {
        return activityWidthLazy.value
    }

    /**
     * Handles the processor's callbacks. Every UI change goes through runOnUiThread, whether
     * directly here or inside the helpers called, because the thread these callbacks run on is not
     * guaranteed.
     */
    fun createCaptureListener(): AutoCaptureListener {
        return object : AutoCaptureListener {
            override fun onInfo(info: String) {
                AdapterCore.getLogHandler().d(TAG, NativeCipher.applyKey("1A183E1B11184C56", "uvwuwwvvw") + info)
            }

            override fun onResult(result: Int) {
                AdapterCore.getLogHandler().d(TAG, NativeCipher.applyKey("1918241305001B014F56", "vvvvvuwuu") + result)
                // The log title follows the latest code, so a later upload carries the text of the
                // result that triggered it.
                logUploader.setTitle(AutoCaptureProcessor.resultToText(result))
                // Result codes reported by the auto capture SDK
                when (result) {
                    // Success: logs are queued for upload, the success text is shown, and the
                    // image is prepared and handed to the host.
                    1 -> {
                        uploadCaptureLogs()
                        val text = config?.getErrorText(activity, result)
                            ?: getString(R.string.bke_text_auto_capture_ektp_success)
                        showErrorMessage(text)
                        submitCapture()
                    }
                    3, 103 -> {
                        postCaptureStartOnUi()
                    }
                    7 -> {
                        failAndFinish()
                    }
                    // Codes 101 to 113, except 103 and 107, share one pattern: config texts, else
                    // string resources, shown through showFailure without pausing frames, so
                    // capture continues.
                    101 -> {
                        val optTitleText = config?.getErrorText(activity, result)
                            ?: getString(R.string.bke_label_ektp_auto_capture_error_too_dark)
                        val optOverlayText = config?.getOverlayText(activity, result)
                            ?: getString(R.string.bke_desc_ektp_auto_capture_error_too_dark)

                        showFailure(
                            optTitleText,
                            optOverlayText
                        )
                    }
                    102 -> {
                        val optTitleText = config?.getErrorText(activity, result)
                            ?: getString(R.string.bke_label_ektp_auto_capture_error_too_bright)
                        val optOverlayText = config?.getOverlayText(activity, result)
                            ?: getString(R.string.bke_desc_ektp_auto_capture_error_too_bright)

                        showFailure(
                            optTitleText,
                            optOverlayText
                        )
                    }
                    104 -> {
                        val optTitleText = config?.getErrorText(activity, result)
                            ?: getString(R.string.bke_label_ektp_auto_capture_error_not_ktp_card)
                        val optOverlayText = config?.getOverlayText(activity, result)
                            ?: getString(R.string.bke_desc_ektp_auto_capture_error_not_ktp_card)

                        showFailure(
                            optTitleText,
                            optOverlayText
                        )
                    }
                    105 -> {
                        val optTitleText = config?.getErrorText(activity, result)
                            ?: getString(R.string.bke_label_ektp_auto_capture_error_card_rotated)
                        val optOverlayText = config?.getOverlayText(activity, result)
                            ?: getString(R.string.bke_desc_ektp_auto_capture_error_card_rotated)

                        showFailure(
                            optTitleText,
                            optOverlayText
                        )
                    }
                    106 -> {
                        val optTitleText = config?.getErrorText(activity, result)
                            ?: getString(R.string.bke_label_ektp_auto_capture_error_card_flipped)
                        val optOverlayText = config?.getOverlayText(activity, result)
                            ?: getString(R.string.bke_desc_ektp_auto_capture_error_card_flipped)

                        showFailure(
                            optTitleText,
                            optOverlayText
                        )
                    }
                    108 -> {
                        val optTitleText = config?.getErrorText(activity, result)
                            ?: getString(R.string.bke_label_ektp_auto_capture_error_card_blur)
                        val optOverlayText = config?.getOverlayText(activity, result)
                            ?: getString(R.string.bke_desc_ektp_auto_capture_error_card_blur)

                        showFailure(
                            optTitleText,
                            optOverlayText
                        )
                    }
                    109 -> {
                        val optTitleText = config?.getErrorText(activity, result)
                            ?: getString(R.string.bke_label_ektp_auto_capture_error_card_glare)
                        val optOverlayText = config?.getOverlayText(activity, result)
                            ?: getString(R.string.bke_desc_ektp_auto_capture_error_card_glare)

                        showFailure(
                            optTitleText,
                            optOverlayText
                        )
                    }
                    110 -> {
                        val optTitleText = config?.getErrorText(activity, result)
                            ?: getString(R.string.bke_label_ektp_auto_capture_error_card_blocked)
                        val optOverlayText = config?.getOverlayText(activity, result)
                            ?: getString(R.string.bke_desc_ektp_auto_capture_error_card_blocked)

                        showFailure(
                            optTitleText,
                            optOverlayText
                        )
                    }
                    111 -> {
                        val optTitleText = config?.getErrorText(activity, result)
                            ?: getString(R.string.bke_label_ektp_auto_capture_error_card_far)
                        val optOverlayText = config?.getOverlayText(activity, result)
                            ?: getString(R.string.bke_desc_ektp_auto_capture_error_card_far)

                        showFailure(
                            optTitleText,
                            optOverlayText
                        )
                    }
                    112 -> {
                        val optTitleText = config?.getErrorText(activity, result)
                            ?: getString(R.string.bke_label_ektp_auto_capture_error_card_close)
                        val optOverlayText = config?.getOverlayText(activity, result)
                            ?: getString(R.string.bke_desc_ektp_auto_capture_error_card_close)

                        showFailure(
                            optTitleText,
                            optOverlayText
                        )
                    }
                    113 -> {
                        val optTitleText = config?.getErrorText(activity, result)
                            ?: getString(R.string.bke_label_ektp_auto_capture_error_card_tilted)
                        val optOverlayText = config?.getOverlayText(activity, result)
                            ?: getString(R.string.bke_desc_ektp_auto_capture_error_card_tilted)

                        showFailure(
                            optTitleText,
                            optOverlayText
                        )
                    }
                    else -> {
                        // Every other code, 4 and 6 included, first posts a camera release; this
                        // happens even on the early returns below.
                        activity?.runOnUiThread {
                            pauseCameraOnUi()
                        }
                        if (result == 4) {
                            uploadCaptureLogs()
                        }

                        // Code 6 with internal mode on either finishes (when camera is enabled) or
                        // shows the model-init popup; otherwise it falls through to the generic
                        // failure popup.
                        if (result == 6) {
                            if (config?.isEnabledInternal == true) {
                                if (config?.isCameraEnabled == true) {
                                    failAndFinish()
                                    return
                                }
                                activity?.runOnUiThread {
                                    showModelInitFailureOnUi()
                                }

                                return
                            }
                        }
                        activity?.runOnUiThread {
                            showCaptureFailureOnUi()
                        }
                    }
                }
            }

            override fun onCornerChange(corners: IntArray) {
                AdapterCore.getLogHandler().d(TAG, NativeCipher.applyKey("1819341A071B1204341F161912104F57", "wwwuuuwvw") + corners)
            }

            override fun onPreviewImageChange(previewImage: Bitmap) {
                AdapterCore.getLogHandler().d(TAG, NativeCipher.applyKey("1918270410001C10023F1B161110351D141B11134D56", "vvwvuvuuu") + previewImage)
            }

            /**
             * Flash follows the processor's request only when the config enables flash and a
             * camera manager exists.
             */
            override fun onFlashStateChange(open: Boolean) {
                AdapterCore.getLogHandler().d(TAG, NativeCipher.applyKey("1A18301B16061F2602140213341F141912134F56", "uvvwwuwuv") + open)
                config?.let { currentConfig ->
                    if (currentConfig.enableFlash() && cameraManager != null) {
                        cameraManager?.setFlashEnabled(open)
                    }
                }
            }

            fun pauseCameraOnUi() {
                pauseCamera()
            }

            /**
             * setCornerVisible(false) restores the default corner colour after the pulse stops.
             * The popup subtitle comes from the config when it provides one.
             */
            fun showCaptureFailureOnUi() {
                cornerAnimator.cancel()
                setCornerVisible(false)
                if (activity is AutoCaptureHostActivity) {
                    (activity as AutoCaptureHostActivity).showAutoCaptureFailPopup(
                        getString(R.string.bke_title_auto_capture_fail),
                        config?.getResultFromCard(activity as AutoCaptureHostActivity) ?: getString(R.string.bke_subtitle_auto_capture_fail)
                    )
                    // Frames stop only when the host is AutoCaptureHostActivity; elsewhere the flag is
                    // left as it is.
                    paused.set(true)
                }
            }

            /**
             * Same sequence as showCaptureFailureOnUi, with the model-init strings and no config
             * override.
             */
            fun showModelInitFailureOnUi() {
                cornerAnimator.cancel()
                setCornerVisible(false)
                if (activity is AutoCaptureHostActivity) {
                    (activity as AutoCaptureHostActivity).showAutoCaptureFailPopup(
                        getString(R.string.bke_title_auto_capture_fail_model_init),
                        getString(R.string.bke_subtitle_auto_capture_fail_model_init)
                    )
                    paused.set(true)
                }
            }
        }
    }

    /**
     * Lets startAutoCapture tell a first start from a repeat without touching the lateinit field.
     */
    fun isProcessorInitialized(): Boolean {
        return this::processor.isInitialized
    }

    /**
     * Given to IvCameraManager at construction; it links camera frames, preview-size changes and
     * camera start to this fragment.
     */
    fun createFrameCallback(): FrameProcessorDelegate {
        return object : FrameProcessorDelegate {
            override fun onFrameAvailable(
                data: ByteArray,
                width: Int,
                height: Int,
                pixelFormat: Int,
                expectedFps: Long
            ) {
                AdapterCore.getLogHandler().i(TAG, "process ~ !!!!")
                // compareAndSet(true, true) succeeds exactly when `paused` is true and leaves it
                // true, so it works as a read that drops the frame.
                if (paused.compareAndSet(true, true)) {
                    AdapterCore.getLogHandler().i(TAG, "FrameProcessorDelegate has been destory")
                    return
                }
                // Each frame is sent with the cached window size, so the processor can map the
                // crop fields onto the screen.
                processor.receiveFrames(
                    data,
                    width,
                    height,
                    pixelFormat,
                    expectedFps,
                    getActivityWidth(),
                    getActivityHeight()
                )
            }

            /**
             * Recomputes cameraSize and the centring margins for the new preview size. It then
             * gives the texture view that size with possibly negative margins, so the preview
             * fills the window with its overflow cut off equally on each side.
             */
            override fun onPreviewSizeChanged(size: Size) {
                val binding = binding ?: return
                val cameraView = binding.cameraView ?: return
                val cornerTranslate = updateCameraSize(size)
                val layoutParams = FrameLayout.LayoutParams(cameraSize.first, cameraSize.second)
                layoutParams.topMargin = cornerTranslate.first
                layoutParams.leftMargin = cornerTranslate.second
                binding.textureView?.run {
                    setLayoutParams(layoutParams)
                    requestLayout()
                    invalidate()
                }
                cameraView.requestLayout()
                cameraView.invalidate()
            }

            /**
             * Camera start is what triggers the first processor build, through restartAutoCapture.
             */
            override fun onStart() {
                restartAutoCapture()
            }
        }
    }
}
