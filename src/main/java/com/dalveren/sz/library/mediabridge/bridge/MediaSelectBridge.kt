/*
 * Handles a "mediaSelect" request by choosing between two flows that share one media SDK helper.
 * handleRequest runs on an IO coroutine and either posts launchMediaSelect to the main thread,
 * which builds an SDK config and opens the album, or lets MediaSelectHelper pick media and passes
 * the list to processSelectedMedia, which builds the same config and opens a preview. Replies go
 * out through sendResponse or the SDK callback.
 */
package com.dalveren.sz.library.mediabridge.bridge

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.gson.JsonArray
import com.dalveren.react_lib.core.AbstractMediaBridge
import com.dalveren.react_lib.core.PermissionNames
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaResponse
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaSelectRequest
import com.dalveren.sz.library.mediabridge.bridge.react.PickPhotoHelper
import com.dalveren.livechat.mediabridgebank.media.MediaSdkHelper
import com.dalveren.sz.mediasdk.SSZMediaManager
import com.dalveren.sz.mediasdk.data.SSZMediaEditData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MediaSelectBridge(mContext: Activity) : AbstractMediaBridge<MediaSelectRequest>(mContext, MediaSelectRequest::class.java) {

    /**
     * Runs the non-SDK picking path and must receive this bridge's activity results through
     * onActivityResult.
     */
    private val helper = MediaSelectHelper(mContext)

    override fun handleRequest(request: MediaSelectRequest) {
        // Because this runs on an IO dispatcher, selectMedia may block here, and UI work has to be
        // posted to the main looper.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // The SDK album is used when the source is not 2, the device is below API 33, no
                // picker delegate is set, or the picker is disabled and gallery permission is
                // already granted. If galleryPermission() returns null, that last clause is false.
                if (request.source != 2 || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || PickPhotoHelper.delegate == null ||
                    (!PickPhotoHelper.enabled && PermissionNames.galleryPermission()?.let {
                        ContextCompat.checkSelfPermission(
                            AbstractMediaBridge.mApplicationContext,
                            it
                        )
                    } == PackageManager.PERMISSION_GRANTED)) {
                    // 미디어 선택은 메인 스레드에서 실행
                    launchOnMainThread(activity, request)
                } else {
                    val mediaList = helper.selectMedia(request)
                    // A null or empty selection still answers the caller, with code 0 and an empty
                    // array, and no preview opens.
                    if (mediaList.isNullOrEmpty()) {
                        sendResponse(MediaResponse(0, "", JsonArray()))
                    } else {
                        processSelectedMedia(activity, request, mediaList)
                    }
                }
            } catch (e: Exception) {
                // Exceptions from either branch are reported as code -1 with the message, or an
                // empty string when there is none; errors inside the posted main-thread block are
                // outside this try.
                sendResponse(MediaResponse(-1, e.message ?: "", JsonArray()))
            }
        }
    }

    fun launchOnMainThread(context: Activity, request: MediaSelectRequest) {
        Handler(Looper.getMainLooper()).post {
            // The bridge is passed along so the SDK callback can reply through it.
            launchMediaSelect(context, request, this@MediaSelectBridge)
        }
    }

    /**
     * Builds the same config as launchMediaSelect, but previews the already chosen list instead of
     * opening the album.
     */
    fun processSelectedMedia(context: Activity, request: MediaSelectRequest, mediaList: ArrayList<SSZMediaEditData>) {
        val config = sdkHelper.createGlobalConfig(context)
        config.apply {
            generalConfig.apply {
                integrationType = request.source
                businessId = request.bizIdForMediaSDK
                // Each business id gets its own folder, so id "abc" gives
                // "media_select_addon_abc".
                mediaFolderName = "media_select_addon_" + request.bizIdForMediaSDK
            }
            albumConfig.apply {
                mediaType = request.mediaType
                maxCount = request.maxSelectCount
                minDuration = request.videoMiniDuration
                maxDuration = request.videoMaxDuration
                videoMaxSize = request.videoMaxSize
            }
            // A mediaType of 0 becomes camera type 3, and any other value is copied unchanged, so
            // mediaType 1 gives camera type 1.
            if (request.mediaType == 0) {
                cameraConfig.cameraType = 3
            } else {
                cameraConfig.cameraType = request.mediaType
            }
            cameraConfig.minDuration = (request.videoMiniDuration)
            cameraConfig.maxDuration = (request.videoMaxDuration)
        }
        val jobId = SSZMediaManager.getInstance().createMediaJob(config)
        sdkHelper.previewMedia(context, jobId, mediaList, MediaSdkHelper.MediaCallback(true, this, context.applicationContext))
    }

    override fun getModuleName(): String {
        return "mediaSelect"
    }

    override fun onActivityResult(mContext: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {
        // After super runs, the helper receives the same result so that a selection started by
        // selectMedia can complete.
        super.onActivityResult(mContext, requestCode, resultCode, data)
        helper.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        val timeMap = HashMap<String, Long>()
        val idSet = HashSet<String>()

        /**
         * One instance is shared by every bridge, so both flows use the same config factory and
         * SDK entry points.
         */
        private var sdkHelper = MediaSdkHelper()

        private fun launchMediaSelect(context: Activity, request: MediaSelectRequest, module: MediaSelectBridge) {
            val config = sdkHelper.createGlobalConfig(context)
            config.apply {
                generalConfig.apply {
                    integrationType = request.source
                    businessId = request.bizIdForMediaSDK
                    mediaFolderName = "media_select_addon_" + request.bizIdForMediaSDK
                }
                albumConfig.apply {
                    mediaType = request.mediaType
                    maxCount = request.maxSelectCount
                    minDuration = request.videoMiniDuration
                    maxDuration = request.videoMaxDuration
                    videoMaxSize = request.videoMaxSize
                }
                if (request.mediaType == 0) {
                    cameraConfig.cameraType = 3
                } else {
                    cameraConfig.cameraType = request.mediaType
                }
                cameraConfig.minDuration = request.videoMiniDuration
                cameraConfig.maxDuration = request.videoMaxDuration
            }
            val jobId = SSZMediaManager.getInstance().createMediaJob(config)
            sdkHelper.openAlbum(context, jobId, MediaSdkHelper.MediaCallback(responser = module, appContext = context.applicationContext))
        }
    }
}
