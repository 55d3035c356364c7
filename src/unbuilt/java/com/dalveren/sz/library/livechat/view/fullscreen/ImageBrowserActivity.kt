/*
 * Shows a full-screen browser over a list of media items passed in the launching intent, and lets
 * the user save the current item to the public Downloads folder. The browser view reports a
 * granted permission through observable data. The activity then fetches the item once to read a
 * file name from the response headers, checks storage permission on older Android, and either asks
 * before a repeat download or downloads straight away. downloadMedia runs the HTTP request on the
 * IO dispatcher but blocks the calling thread until it ends, then acts on the response by action
 * type. The fileName field carries the name from the lookup to the later download and to the
 * dialog text.
 */
package com.dalveren.sz.library.livechat.view.fullscreen

import android.Manifest
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.view.Gravity
import android.view.MotionEvent
import android.view.Window
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.dalveren.apm.base.activity.LaunchTracker
import com.dalveren.apm.core.activity.ActivityLifecycleManager
import com.dalveren.bke.lib.commonui.widget.CommonDialog
import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.AppHolder
import com.dalveren.react_lib.core.DownloadService
import com.dalveren.react_lib.core.DownloadUtils
import com.dalveren.react_lib.core.HttpHelper
import com.dalveren.react_lib.core.LogManager
import com.dalveren.react_lib.core.ToastUtil
import com.dalveren.react_lib.core.string
import com.dalveren.sz.library.livechat.R
import com.dalveren.sz.library.livechat.view.fullscreen.data.MediaData
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Each lifecycle override that has them wraps its super call between ActivityLifecycleManager
 * begin and end calls.
 */
class ImageBrowserActivity : FragmentActivity() {
    private var browserView: ImageBrowserView? = null
    /**
     * Filled from the "media" intent extra; onCreate finishes the activity when it is null or
     * empty.
     */
    var mediaList: ArrayList<MediaData>? = null
    /**
     * Index into mediaList of the item every download acts on; this file sets it only in onCreate,
     * from the "curIndex" extra.
     */
    var curIndex = 0
    var confirmDialog: CommonDialog? = null
    /**
     * Set by the GET_FILENAME step; DOWNLOAD_FILE may rewrite it with a "(n)" suffix when that
     * name is already taken.
     */
    var fileName: String? = null
    private val tag = "ImageBrowserActivity"
    /**
     * Matched against the code returned to onRequestPermissionsResult.
     */
    val requestCode = 1

    /**
     * GET_FILENAME fetches the item only to read its headers; DOWNLOAD_FILE fetches it again and
     * writes the body.
     */
    enum class TypeOfAction {
        GET_FILENAME,
        DOWNLOAD_FILE
    }

    sealed class PermissionStatus {
        class Granted : PermissionStatus()
    }

    /**
     * Every touch marks the shared event handler as active before normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        AdapterCore.getEventHandler().setTouchActive(true)
        return super.dispatchTouchEvent(ev)
    }

    fun getStoragePermission(): String? {
        return Manifest.permission.WRITE_EXTERNAL_STORAGE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchTracker.recordLaunchSource(this, "onCreate")
        ActivityLifecycleManager.createBegin(this)
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Falls back to index 0 when the intent has no extras.
        curIndex = intent.extras?.getInt("curIndex") ?: 0
        mediaList = intent.extras?.getParcelableArrayList("media")
        // finish() does not end onCreate; a null list leaves browserView null, so the early return
        // below is what stops setup.
        if (mediaList == null) {
            LogManager.getLogHandler().i(tag, "medias is null")
            finish()
        } else if (mediaList?.isEmpty() == true) {
            LogManager.getLogHandler().i(tag, "medias is null")
            finish()
        }
        browserView = mediaList?.let {
            ImageBrowserView(this, curIndex, it)
        }

        // Registered before the null check below; with no browserView nothing is observed.
        browserView?.permissionStatusData?.observe(this, Observer {
            when(it){
                is PermissionStatus.Granted -> {
                    // The name lookup runs first and synchronously, so fileName is set before the
                    // dialog text and the exists check use it.
                    mediaList?.let {
                        downloadMedia(it, curIndex, TypeOfAction.GET_FILENAME)
                    }
                    // From API 33 no storage permission is checked. Below it, a missing grant
                    // triggers a request and stops here; the download then resumes in
                    // onRequestPermissionsResult.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        val storagePermission = getStoragePermission()?.let {
                            ContextCompat.checkSelfPermission(this, it)
                        }
                        if (storagePermission == null || storagePermission != PackageManager.PERMISSION_GRANTED) {
                            requestStoragePermission(this)
                            return@Observer
                        }
                    }
                    confirmDialog?.setMsg(string(R.string.popup_desc_downloadagain_livechat, fileName))
                    // An existing file of that name asks the user first; otherwise the download
                    // starts at once.
                    if (fileName?.let { isFileDownloaded(it) } == true) {
                        LogManager.getLogHandler().d(tag, "image is exists")
                        showConfirmDialog()
                    } else {
                        LogManager.getLogHandler().d(tag, "image is not exists")
                        mediaList?.let {
                            downloadMedia(it, curIndex, TypeOfAction.DOWNLOAD_FILE)
                        }
                    }
                }
            }
        })

        if (browserView == null) {
            LogManager.getLogHandler().e(tag, "browserView is null")
            finish()
            return
        }
        setContentView(browserView)
        // Built once with "photo" in its message; the observer replaces the message with the real
        // name before showing it.
        confirmDialog = CommonDialog.Builder(this).setTitleId(R.string.popup_title_downloadagain_livechat)
                .setMsg(string(R.string.popup_desc_downloadagain_livechat, "photo"))
                .setPositiveId(R.string.btn_confirm_downloadagain_livechat)
                .setNegativeId(R.string.btn_cancel_downloadagain_livechat)
                .build()
        confirmDialog?.setTitleGravity(Gravity.CENTER_HORIZONTAL)
        confirmDialog?.setCommonDialogClickCallback(object : CommonDialog.CommonDialogClickCallback {
            // Confirming downloads anyway; the name clash is resolved by the "(n)" suffix loop in
            // downloadMedia.
            override fun positiveButtonClick() {
                cancelDialog()
                mediaList?.let {
                    downloadMedia(it, curIndex, TypeOfAction.DOWNLOAD_FILE)
                }
            }

            override fun negativeButtonClick() {
                cancelDialog()
            }
        })
        ActivityLifecycleManager.createEnd(this)
    }

    fun requestStoragePermission(activity: ImageBrowserActivity) {
        ActivityCompat.requestPermissions(activity, arrayOf(getStoragePermission()), requestCode)
    }

    /**
     * A grant downloads directly, skipping the exists check; a denial stops the loading state and
     * shows an error toast.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == this.requestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mediaList?.let {
                    downloadMedia(it, curIndex, TypeOfAction.DOWNLOAD_FILE)
                }
            } else {
                browserView?.setLoading(false)
                ToastUtil.showToast(this, string(R.string.bke_toast_download_failed_permission_livechat), iconRes = R.drawable.error)
            }
        }
    }


    /**
     * Replaces each of \ / : * ? " < > | with "-", e.g. a:b.png becomes a-b.png.
     */
    fun String.sanitizeFileName(): String {
        return Regex("[\\\\/:*?\"<>|]").replace(this, "-")
    }

    /**
     * index must lie within medias, or the lookup below throws.
     */
    fun downloadMedia(medias: List<MediaData>, index: Int, type: TypeOfAction) {
        browserView?.setLoading(true)
        var response: Response<ResponseBody>? = null
        val fileUrl = medias[index]?.path
        // Keeps the path up to and including its first "/"; a path with no "/" gives an empty
        // base, so no request is made and response stays null.
        val baseUrl = fileUrl?.substring(0, fileUrl.indexOf("/") + 1)
        if (!baseUrl.isNullOrEmpty() && !fileUrl.isNullOrEmpty()) {
            // runBlocking waits for the IO job, so response is set before the branch below reads
            // it; the caller's thread is held for the whole request.
            runBlocking {
                launch(Dispatchers.IO) {
                    try {
                        val client = HttpHelper.client.build()
                        val api = HttpHelper.createService(client, baseUrl, DownloadService::class.java)
                        response = api.download(fileUrl)
                    } catch (e: Exception) {
                        LogManager.getLogHandler().e(tag, "network error: $e")
                        browserView?.setLoading(false)
                        ToastUtil.showToast(this@ImageBrowserActivity, string(R.string.bke_toast_download_failed_system_error_livechat), iconRes = R.drawable.error)
                    }
                }

            }
        }
        // The name lookup always clears the loading state, whatever the response.
        when(type) {
            TypeOfAction.GET_FILENAME -> {
                browserView?.setLoading(false)
                if (response != null) {
                    if (response?.isSuccessful == true) {
                        val contentLength = response?.headers()?.get("Content-length")?.toLong()
                        if (contentLength != null) {
                            hasEnoughSpace(contentLength)
                        }
                        val contentDisposition = response?.headers()?.get("Content-Disposition")
                        // Captures the text after "filename=" up to the next ";". Example:
                        // attachment; filename="a:b.png" gives "a:b.png", then a:b.png after
                        // trimming quotes, then a-b.png after sanitizing.
                        val regex = "filename=([^;]+)".toRegex()
                        val matchResult = contentDisposition?.let { regex.find(it) }
                        // Without a match this yields the text "null", which has no dot and so
                        // falls back to Image.jpeg.
                        val filename = matchResult?.groupValues?.get(1).toString()
                        LogManager.getLogHandler().i(tag, "filename: $filename")
                        fileName = if (filename.contains('.')) {
                            filename.trim('"').sanitizeFileName()
                        } else {
                            "Image.jpeg"
                        }
                    }
                } else {
                    // A missing response also falls back to Image.jpeg; an unsuccessful one leaves
                    // fileName unchanged.
                    fileName = "Image.jpeg"
                    LogManager.getLogHandler().e(tag, "net error, get image name error")
                }
            }
            TypeOfAction.DOWNLOAD_FILE -> {
                if (response != null) {
                    if (response?.isSuccessful == true) {
                        val bodyLength = response?.headers()?.get("Content-length")?.toLong()
                        // Too little free space stops the download; a missing length header skips
                        // the check.
                        if (bodyLength != null && !hasEnoughSpace(bodyLength)) {
                            browserView?.setLoading(false)
                            ToastUtil.showToast(this, string(R.string.bke_toast_download_failed_storage_livechat), iconRes = R.drawable.error)
                            return
                        }
                        // baseName is taken from the first name, so suffixes do not stack:
                        // photo.jpg, then photo(1).jpg, then photo(2).jpg.
                        var file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName)
                        val baseName = file.nameWithoutExtension
                        var additionalNumber = 1
                        // Append "(n)" to the name until it no longer clashes with an existing file
                        while (file.exists()) {
                            val extension = file.extension
                            val ext = if (extension.isNotEmpty()) ".$extension" else ""
                            fileName = "${baseName}($additionalNumber)$ext"
                            file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName)
                            additionalNumber++
                        }
                        // Used for the pre-33 write and for the success toast.
                        val path = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName).path
                        // From API 33 the body goes through saveToDownloads with the application
                        // context; below it is written straight to path.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            fileName?.let {
                                DownloadUtils.saveToDownloads(response?.body(), it, AppHolder.getApplication().applicationContext)
                            }
                        } else {
                            DownloadUtils.downloadToFile(response?.body(), path)
                        }
                        browserView?.setLoading(false)
                        val hint = string(R.string.bke_toast_download_success_livechat, path)
                        ToastUtil.showToast(this, hint, iconRes = R.drawable.success)
                    } else {
                        LogManager.getLogHandler().e(tag, "response error: $response")
                        browserView?.setLoading(false)
                        ToastUtil.showToast(this, string(R.string.bke_toast_download_failed_system_error_livechat), iconRes = R.drawable.error)
                    }
                } else {
                    LogManager.getLogHandler().e(tag, "response is null")
                    browserView?.setLoading(false)
                    ToastUtil.showToast(this, string(R.string.bke_toast_download_failed_system_error_livechat), iconRes = R.drawable.error)
                }
            }
        }
    }

    /**
     * Free space is available blocks times block size on the volume holding Downloads; an exact
     * match counts as enough.
     */
    private fun hasEnoughSpace(fileSize: Long): Boolean {
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

        val stat = StatFs(path.path)
        val blockSize = stat.blockSizeLong
        val availableBlocks = stat.availableBlocksLong
        val availableSpace = availableBlocks * blockSize

        return if (availableSpace >= fileSize) {
            true
        } else {
            LogManager.getLogHandler().e(tag, "check requiredSpace more than availableSpace")
            false
        }
    }

    /**
     * Returns false whenever external storage is not mounted.
     */
    private fun isFileDownloaded(targetFileName: String): Boolean {
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            // 获取内部存储的下载目录
            val publicDownloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val targetFile = File(publicDownloadsDir, targetFileName)
            return targetFile.exists()
        }
        return false
    }

    override fun onRestart() {
        ActivityLifecycleManager.restartBegin(this)
        super.onRestart()
        ActivityLifecycleManager.restartEnd(this)
    }

    override fun onStart() {
        ActivityLifecycleManager.startBegin(this)
        super.onStart()
        ActivityLifecycleManager.startEnd(this)
    }

    override fun onResume() {
        ActivityLifecycleManager.resumeBegin(this)
        super.onResume()
        AdapterCore.getLogHandler().i(tag, "onResume")
        ActivityLifecycleManager.resumeEnd(this)
    }

    /**
     * Hands the browser view's result data back as RESULT_OK before closing.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK, browserView?.getResultData())
        finish()
    }

    override fun onPause() {
        super.onPause()
        AdapterCore.getLogHandler().i(tag, "onPause")
        // The view is paused here and released in onDestroy.
        browserView?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        browserView?.release()
    }

    /**
     * Cancels only while the activity is alive and the dialog is showing.
     */
    fun cancelDialog() {
        if (isActivityAlive()) {
            if (confirmDialog?.isShowing == true) {
                confirmDialog!!.cancel()
            }
        }
    }

    /**
     * Posted to the UI thread, since the observer and the download path may call it; skipped when
     * the activity is finishing, destroyed or already showing it.
     */
    fun showConfirmDialog() {
        runOnUiThread {
            if (isActivityAlive() && confirmDialog != null) {
                if (!confirmDialog!!.isShowing) {
                    confirmDialog!!.show()
                }
            }
        }
    }

    private fun isActivityAlive(): Boolean {
        return !this.isFinishing && !this.isDestroyed
    }

    /**
     * Whatever orientation is asked for, SCREEN_ORIENTATION_USER is applied instead.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER)
    }
}
