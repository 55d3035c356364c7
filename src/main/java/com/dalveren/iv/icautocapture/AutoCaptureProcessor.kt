/*
 * Connects camera frames to a native auto-capture library. Construction parses an optional JSON
 * config for region, monitoring and user fields, then creates the native instance. receiveFrames
 * turns each NV21 frame into an ARGB_8888 bitmap and passes its raw pixels to native detection.
 * Results come back through a wrapping listener that forwards each callback and, for result codes
 * 1 and 4, reports the zip file named by the native side to the data tracker. If the companion's
 * static init failed to load the library, the constructor and each frame report result 9 instead.
 */
package com.dalveren.iv.icautocapture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.util.Log

import com.dalveren.iv.utils.DataTracker
import com.dalveren.iv.utils.IvUtils
import com.dalveren.react_lib.core.DataTrackerCallback

import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.util.UUID

import org.json.JSONException
import org.json.JSONObject

class AutoCaptureProcessor(rnConfig: String?, context: Context, autoCaptureListener: AutoCaptureListener) {
    private var nativePointer: Long = 0
    /**
     * Set only when rnConfig is non-empty and parses as JSON; otherwise it stays null and is
     * handed to reportLegacyData as null.
     */
    var jsonConfig: JSONObject? = null
    /**
     * Holds the wrapper built by overrideListener, not the caller's listener, so results sent
     * through it pass the reporting check first.
     */
    private val autoCaptureListener: AutoCaptureListener

    private external fun nativeCreateInstance(rnConfig: String?, context: Context,
                                              uuid: String,
                                              region: String,
                                              monitorEnv: String,
                                              monitorTracker: String,
                                              monitorSecret: String,
                                              monitorAccess: String,
                                              productLine: String,
                                              uid: String)

    private external fun nativeDestroyInstance(nativePointer: Long)
    /**
     * frameRotation arrives here only as a 0/1 flag, and the preview size is the screen size given
     * to receiveFrames.
     */
    private external fun nativeReceiveDetection(byteArray: ByteArray, frameWidth: Int, frameHeight: Int, frameRotation: Int, previewWidth: Int, previewHeight: Int)

    private external fun nativeGetUuid(): String
    private external fun nativeGetZipFilePath(): String
    private external fun nativeGetImagePath(): String
    private external fun nativeGetCurrentCardCode(): String
    private external fun nativeGetCurrentConfig(): JSONObject

    /**
     * Each of these getters calls into the native library on every read, so values reflect the
     * native state at that moment.
     */
    val uuid: String
        get() = nativeGetUuid()
    val zipFilePath: String
        get() = nativeGetZipFilePath()
    val imagePath: String
        get() = nativeGetImagePath()
    val currentCardCode: String
        get() = nativeGetCurrentCardCode()
    val currentConfig: JSONObject
        get() = nativeGetCurrentConfig()

    private external fun nativeDeleteCacheSubDirectory()

    @JvmField
    var dataTrackerCallback: DataTrackerCallback? = null

    fun setDataTrackerCallback(cb: DataTrackerCallback) {
        dataTrackerCallback = cb
    }

    /**
     * Goes through a quality-100 JPEG encode and decode, because YuvImage can only compress and
     * BitmapFactory can only decode, to get an ARGB_8888 bitmap from NV21 bytes.
     */
    fun convertYuvToBitmap(yuvbytes: ByteArray?, frameWidth: Int, frameHeight: Int, frameRotation: Int): Bitmap {
        val yuvImage = YuvImage(yuvbytes, ImageFormat.NV21, frameWidth, frameHeight, null)
        val os = ByteArrayOutputStream()
        yuvImage.compressToJpeg(Rect(0, 0, frameWidth, frameHeight), 100, os)
        val jpegByteArray = os.toByteArray()
        val option = BitmapFactory.Options()
        option.inPreferredConfig = Bitmap.Config.ARGB_8888
        return BitmapFactory.decodeByteArray(jpegByteArray, 0, jpegByteArray.size, option)
    }

    fun receiveFrames(frameByteArray: ByteArray, frameWidth: Int, frameHeight: Int, frameRotation: Int, frameTime: Long, screenWidth: Int, screenHeight: Int) {
        // Without the library, each frame only reports code 9 through the wrapper, which does not
        // report it further because 9 is neither 1 nor 4.
        if (!mLoadStaticLibSuccess) {
            autoCaptureListener.onResult(9)
            return
        }
        Log.d("IC_AUTO_CAPTURE", "dimension " + frameWidth + " x " + frameHeight + " " + frameRotation)
        val frame = convertYuvToBitmap(frameByteArray, frameWidth, frameHeight, frameRotation)
        // For ARGB_8888, byteCount is width × height × 4. A 640×480 frame (460800 NV21 bytes)
        // becomes a 1228800-byte buffer.
        val byteBuffer = ByteBuffer.allocate(frame.byteCount)
        frame.copyPixelsToBuffer(byteBuffer)
        val byteArray = byteBuffer.array()
        // Any non-zero rotation collapses to 1, so 90, 180 and 270 all reach native code as the
        // same value.
        nativeReceiveDetection(byteArray, frame.width, frame.height, if (frameRotation == 0) 0 else 1, screenWidth, screenHeight)
        // The pixels were already copied into byteArray, so the bitmap can be released once the
        // native call returns.
        frame.recycle()
    }

    fun finalize() {
        // Runs when the garbage collector finalizes the object and releases the native instance
        // held by nativePointer.
        nativeDestroyInstance(nativePointer)
    }

    fun deleteCacheSubDirectory() {
        nativeDeleteCacheSubDirectory()
    }

    // Forwards every callback and reports successful captures to the data tracker.
    private fun overrideListener(autoCaptureListener: AutoCaptureListener): AutoCaptureListener {
        return object : AutoCaptureListener {
            override fun onInfo(info: String) {
                autoCaptureListener.onInfo(info)
            }

            override fun onCornerChange(corners: IntArray) {
                autoCaptureListener.onCornerChange(corners)
            }

            override fun onFlashStateChange(lightState: Boolean) {
                autoCaptureListener.onFlashStateChange(lightState)
            }

            override fun onResult(result: Int) {
                autoCaptureListener.onResult(result)
                // zipFilePath and uuid are read from native code only for these two codes, after
                // the caller's listener has already seen the result.
                if((result == 1) || (result == 4)) {
                    var zipFile = File(zipFilePath)
                    var imageName = zipFile.name
                    IvUtils.reportLegacyData(jsonConfig, dataTrackerCallback, uuid,
                        resultToText(result),
                        DataTracker.LcModelType.ICAC, imageName, zipFile)
                }
            }

            override fun onPreviewImageChange(bitmap: Bitmap) {
                autoCaptureListener.onPreviewImageChange(bitmap)
            }
        }
    }

    companion object {
        /**
         * Starts true and turns false only if loadLibrary throws. Native calls in this class are
         * guarded by checking it.
         */
        private var mLoadStaticLibSuccess = true

        init {
            try {
                System.loadLibrary("native-ic-auto-capture")
            } catch (e: UnsatisfiedLinkError) {
                mLoadStaticLibSuccess = false
            } catch (e: Exception) {
                mLoadStaticLibSuccess = false
            }
        }

        private external fun nativeResultToText(result: Int): String
        private external fun nativeGetDefaultConfig(): JSONObject

        fun resultToText(result: Int): String {
            // Without the library (result 9 from init) only the code can be named.
            return if (mLoadStaticLibSuccess) nativeResultToText(result) else result.toString()
        }

        val defaultConfig: JSONObject
            get() = nativeGetDefaultConfig()
    }

    init {
        // The wrapper is installed before the library check, so later frames report through it
        // even when loading failed.
        this.autoCaptureListener = overrideListener(autoCaptureListener)
        if (!mLoadStaticLibSuccess) {
            // Uses the caller's own listener, which the parameter shadows here, and skips creating
            // the native instance.
            autoCaptureListener.onResult(9)
        } else {
            // A fresh random id per processor is handed to native code, which later returns it
            // through uuid.
            val uuid = UUID.randomUUID().toString()
            var region = ""
            var env: String = ""
            var tracker: String = ""
            var secret: String = ""
            var access: String = ""
            var productLine: String = ""
            var uid:String = ""
            // A null or empty config leaves every field as an empty string, but native creation
            // still happens.
            if (!rnConfig.isNullOrEmpty()) {
                try {
                    jsonConfig = JSONObject(rnConfig)
                    region = jsonConfig!!.optString("region", "")
                    // Falls back to the "monitorEnv" key when "env" is absent. For example,
                    // {"monitorEnv":"qa"} gives env "qa", and neither key gives "".
                    env = jsonConfig!!.optString("env", jsonConfig!!.optString("monitorEnv"))
                    tracker = jsonConfig!!.optString("monitorTrackerUrl", "")
                    secret = jsonConfig!!.optString("monitorSecretKey", "")
                    access = jsonConfig!!.optString("monitorAccessKey", "")
                    productLine = jsonConfig!!.optString("productLine", "")
                    uid = jsonConfig!!.optString("userId", "")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            nativeCreateInstance(rnConfig, context, uuid, region, env, tracker, secret, access, productLine, uid)
        }
    }
}
