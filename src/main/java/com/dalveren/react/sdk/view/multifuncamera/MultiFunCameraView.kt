/*
 * Hosts a camera preview in React Native and lets JavaScript switch it between photo capture, QR
 * scanning, bar-code scanning and liveness checks. Each switch method checks camera permission,
 * adjusts the camera config through copiedConfig and setConfig, builds a function with a listener
 * and passes it to selectFunction. The scanning and liveness modes then call takeAction. Listener
 * callbacks become result or error events, tagged with this view's id and sent through the UI
 * manager's event dispatcher. On pause the camera is closed, on resume it reopens if permission is
 * held, and on destroy it is destroyed.
 */
package com.dalveren.react.sdk.view.multifuncamera

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.UIManagerModule
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.dalveren.multifunctionalcamera.FunctionalCameraView
import com.dalveren.multifunctionalcamera.function.LivenessCheckFunction
import com.dalveren.multifunctionalcamera.function.ScanFunction
import com.dalveren.multifunctionalcamera.function.TakePhotoFunction
import com.dalveren.multifunctionalcamera.function.TakePhotoFunction.PreferOrientation
import com.dalveren.react.sdk.util.GsonUtil
import com.dalveren.react.sdk.view.ViewLifecycleEventHandler
import com.dalveren.react.sdk.view.ViewLifecycleEventListener
import com.dalveren.react.sdk.view.multifuncamera.event.ErrorEvent
import com.dalveren.react.sdk.view.multifuncamera.event.ResultEvent
import com.dalveren.react.sdk.view.protocol.LivenessCheckRequestConfig
import com.dalveren.react.sdk.view.protocol.LivenessCheckResult
import com.dalveren.react.sdk.view.protocol.MultiCameraResult
import com.dalveren.react.sdk.view.protocol.ScanBarCodeResult
import com.dalveren.react.sdk.view.protocol.ScanQRCodeResult
import com.dalveren.react.sdk.view.protocol.ScanningRequestConfig
import com.dalveren.react.sdk.view.protocol.TakePhotoRequestConfig
import com.dalveren.react.sdk.view.protocol.TakingPhotoResult
import com.dalveren.react.sdk.view.protocol.WritableResult

import java.io.File

class MultiFunCameraView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FunctionalCameraView(context, attrs, defStyleAttr), ViewLifecycleEventListener {

        /**
         * The cast throws during construction if the view is created with a context that is not a
         * ReactContext.
         */
        val reactContext: ReactContext = context as ReactContext

        /**
         * This is resolved once, at construction, and the non-null assertion throws if the UI
         * manager module is missing. Every result and error event from this view goes through it.
         */
        private val eventDispatcher = reactContext.getNativeModule(UIManagerModule::class.java)!!.eventDispatcher

        val activityLifecycleHandler = ViewLifecycleEventHandler(reactContext, this)

        /**
         * Copies a taken photo into the device media store and then stamps its dates. A Uri with
         * no path is skipped. Any exception here is caught and printed, so a failed album save
         * never stops onPhotoTaken from sending its result.
         */
        private fun galleryAddPic(currentPhotoUri: Uri, name: String) {
                val photoPath = currentPhotoUri.path
                if (photoPath.isNullOrEmpty()) {
                        return
                }

                try {
                        val context = context
                        // insertImage returns the new entry's URI as a string, and its trailing ID
                        // selects the row updated below.
                        val insertImage = MediaStore.Images.Media.insertImage(context.contentResolver, photoPath, name, "photo by example")
                        val uri = Uri.parse(insertImage)
                        val currentTimeMills = System.currentTimeMillis()
                        val values = ContentValues()
                        // DATE_ADDED and DATE_MODIFIED are stored in seconds, while DATE_TAKEN
                        // stays in milliseconds. For example, 5,000,123 ms gives 5000 for the
                        // first two and 5000123 for the third.
                        values.put(MediaStore.Images.Media.DATE_ADDED, currentTimeMills / 1000)
                        values.put(MediaStore.Images.Media.DATE_MODIFIED, currentTimeMills / 1000)
                        values.put(MediaStore.Images.Media.DATE_TAKEN, currentTimeMills)
                        val context1 = context
                        context1.contentResolver.update(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values, MediaStore.Images.Media._ID + "=?", arrayOf("" + ContentUris.parseId(uri).toString()))
                } catch (e: Exception) {
                        e.printStackTrace()
                }
        }

        /**
         * A value of 1 gives portrait and 2 gives landscape. Any other value, such as 0 or -1,
         * falls back to ANY.
         */
        private fun photoPreferOrientation(preferOrientation: Int): PreferOrientation {
                return when (preferOrientation) {
                        1 -> {
                                PreferOrientation.PORTRAIT
                        }
                        2 -> {
                                PreferOrientation.LANDSCAPE
                        }
                        else -> {
                                PreferOrientation.ANY
                        }

                }
        }

        /**
         * Only 1 selects the front camera, and every other value, including 0, selects the back
         * camera.
         */
        private fun setFacingMode(mode: Int) {
                val facing = if (mode == 1) Facing.FRONT else Facing.BACK
                val config = copiedConfig
                config.setFacing(facing)
                setConfig(config)
        }

        /**
         * A value of 1 maps to ON and 2 maps to OFF. Any other value gives AUTO.
         */
        private fun setFlashMode(mode: Int) {
                val flash = when (mode) {
                        1 -> {
                                Flash.ON
                        }
                        2 -> {
                                Flash.OFF
                        }
                        else -> {
                                Flash.AUTO
                        }

                }
                val config = copiedConfig
                config.setFlash(flash)
                setConfig(config)
        }

        /**
         * Turning the torch off sets flash to AUTO, which overwrites any flash mode set earlier.
         */
        private fun setTorch(torchOn: Boolean) {
                val flash = if (torchOn) Flash.TORCH else Flash.AUTO
                val config = copiedConfig
                config.setFlash(flash)
                setConfig(config)
        }

        /**
         * Returns true when camera permission is missing and also sends
         * ERR_NO_CAMERA_NO_PERMISSION, so each blocked switch or resume produces its own error
         * event. Callers return early on true.
         */
        fun notGrantedPermission(): Boolean {
                return if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        false
                } else {
                        eventDispatcher.dispatchEvent(ErrorEvent(id, ERR_NO_CAMERA_NO_PERMISSION))
                        true
                }
        }

        override fun onDestroy() {
                destroyCamera()
        }

        override fun onPause() {
                closeCamera()
        }

        /**
         * Permission is checked on every resume because it may have been revoked while paused.
         * Without it, the camera stays closed.
         */
        override fun onResume() {
                if (notGrantedPermission()) {
                        return
                }
                openCamera()
        }

        /**
         * Unlike the other modes, this one leaves facing, flash and torch unchanged. Each callback
         * becomes a MODE_LIVENESS_CHECK result, except a missing library, which is sent as an
         * error event.
         */
        fun switchToLivenessCheckMode(config: LivenessCheckRequestConfig) {
                if (notGrantedPermission()) {
                        return
                }

                // facialConfig is passed to the library as JSON, or as null when the request has
                // none.
                val function = LivenessCheckFunction.Builder().setFacialConfig(config.facialConfig?.let { GsonUtil.GSON.toJson(it) }).build()
                function.setListener(object : LivenessCheckFunction.Listener {

                        private fun dispatchResult(writableResult: WritableResult) {
                                eventDispatcher.dispatchEvent(ResultEvent(id, MultiCameraResult(MODE_LIVENESS_CHECK, writableResult)))
                        }

                        override fun onGeneratedUUID(uuid: String) {
                                dispatchResult(LivenessCheckResult.forGenerateUUID(uuid))
                        }

                        override fun onStateChanged(stateCode: Int,
                                                    movementCode: Int,
                                                    subMovementCode: Int) {
                                // State and movement codes go through LivenessCheckConst, and the
                                // sub-movement code is forwarded unchanged.
                                dispatchResult(LivenessCheckResult.forStateChange(LivenessCheckConst.State.map(stateCode), LivenessCheckConst.Movement.map(movementCode), subMovementCode))
                        }

                        override fun onSaveCapturedImage(file: File) {
                                // The saved image is reported as a file URI string, not as a plain
                                // path.
                                val path = Uri.fromFile(file).toString()
                                dispatchResult(LivenessCheckResult.forSaveImage(path))

                        }

                        override fun onResult(resultCode: Int, extra: String) {
                                dispatchResult(LivenessCheckResult.forResult(LivenessCheckConst.Result.map(resultCode), extra))
                        }

                        override fun onLibraryError() {
                                eventDispatcher.dispatchEvent(ErrorEvent(id, ERR_LIVENESS_CHECK_LIBRARY_NOT_AVAILABLE))
                        }
                })

                selectFunction(function)
                takeAction()
        }

        /**
         * Bar-code scanning builds the same ScanFunction as QR scanning. Only the listener
         * differs: it forwards barList and ignores qrList.
         */
        fun switchToScanBarCodeMode(config: ScanningRequestConfig) {
                if (notGrantedPermission()) {
                        return
                }

                setFacingMode(config.facingMode)
                // Both setters run before the builder reads copiedConfig, so the scan function
                // receives the updated facing and torch settings.
                setTorch(config.isTorchOn)

                val function = ScanFunction.Builder().setCameraConfig(copiedConfig).build()
                function.setListener(object : ScanFunction.Listener {

                        override fun onDecodeSucceeded(qrList: List<String>, barList: List<String>) {
                                val writableResult = ScanBarCodeResult(barList)
                                eventDispatcher.dispatchEvent(ResultEvent(id, MultiCameraResult(MODE_SCAN_BAR_CODE, writableResult)))
                        }
                })

                selectFunction(function)
                takeAction()
        }

        /**
         * Works like switchToScanBarCodeMode, but forwards qrList and ignores barList.
         */
        fun switchToScanQRCodeMode(config: ScanningRequestConfig) {
                if (notGrantedPermission()) {
                        return
                }

                setFacingMode(config.facingMode)
                setTorch(config.isTorchOn)

                val function = ScanFunction.Builder().setCameraConfig(copiedConfig).build()
                function.setListener(object : ScanFunction.Listener {

                        override fun onDecodeSucceeded(qrList: List<String>, barList: List<String>) {
                                val writableResult = ScanQRCodeResult(qrList)
                                eventDispatcher.dispatchEvent(ResultEvent(id, MultiCameraResult(MODE_SCAN_QR_CODE, writableResult)))
                        }
                })

                selectFunction(function)
                takeAction()

        }

        /**
         * Flash and facing are applied before the builder reads copiedConfig. This mode calls only
         * selectFunction, not takeAction.
         */
        fun switchToTakePhotoMode(config: TakePhotoRequestConfig) {
                if (notGrantedPermission()) {
                        return
                }

                setFlashMode(config.flashMode)
                setFacingMode(config.facingMode)

                // Width, height and quality set the main output. The max values come from the
                // request's thumbnail fields.
                val function = TakePhotoFunction.Builder().setCameraConfig(copiedConfig)
                        .setWidth(config.output.width)
                        .setHeight(config.output.height)
                        .setQuality(config.output.quality)
                        .setMaxWidth(config.output.tnWidth)
                        .setMaxHeight(config.output.tnHeight)
                        .setMaxQuality(config.output.tnQuality)
                        .setPreferOrientation(photoPreferOrientation(config.output.preferOrientation))
                        .build()


                function.setListener(object : TakePhotoFunction.Listener {
                        override fun onPhotoError(exception: CameraException) {
                                // Reasons listed in FAIL_REASON_MAP are translated, so reason 6
                                // becomes ERR_NO_CANNOT_FIND_CAM (15). An unlisted reason, such as
                                // 5, is sent unchanged.
                                exception.reason.let {
                                        if (FAIL_REASON_MAP.containsKey(it)) {
                                                eventDispatcher.dispatchEvent(ErrorEvent(id, FAIL_REASON_MAP[it]
                                                        ?: ERR_NO_UNKNOWN))
                                        } else {
                                                eventDispatcher.dispatchEvent(ErrorEvent(id, it))
                                        }
                                }
                        }

                        override fun onPhotoTaken(file: File, thumbnail: File?) {
                                // A missing thumbnail is sent as an empty string rather than null.
                                val thumbnailPath = thumbnail?.let {
                                        Uri.fromFile(thumbnail).toString()
                                } ?: ""
                                val srcUri = Uri.fromFile(file)

                                // The album copy runs before the result event is sent, and a
                                // failure there is only printed.
                                if (config.saveToDeviceAlbum) {
                                        galleryAddPic(srcUri, file.name)
                                }

                                // The result carries the original file's URI, not the media store
                                // entry.
                                val originPath = srcUri.toString()
                                val takePhotoResult = TakingPhotoResult(originPath, thumbnailPath)
                                val multiCameraResult = MultiCameraResult(MODE_TAKE_PHOTO, takePhotoResult)
                                eventDispatcher.dispatchEvent(ResultEvent(id, multiCameraResult))
                        }
                })

                selectFunction(function)
        }
}
