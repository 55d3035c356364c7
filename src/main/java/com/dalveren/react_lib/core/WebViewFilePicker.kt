/*
 * Answers WebView file-chooser requests by opening a picker and passing the chosen file back to
 * the waiting callback. openFileChooser and onShowFileChooser store the callback, optionally ask a
 * permission provider for storage, and then launch the picker with this object as its listener.
 * Results come back through onSuccess, onError or handleResult. Each of these hands the first
 * file, or null, to every pending callback and then clears it, so a request is answered once.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.widget.Toast
import com.dalveren.sz.livechatcontainer.R
import com.dalveren.sz.livechatcontainer.manager.webviewfilepicker.IPermissionProvider
import java.io.File
import java.io.IOException

class WebViewFilePicker(private val mActivity: Activity) : FilePickerCallback {

    /**
     * Pending single-file callback set by openFileChooser; it is null once answered.
     */
    private var uploadMessage: ValueCallback<Uri>? = null
    /**
     * Pending multi-file callback set by onShowFileChooser; it is null once answered.
     */
    private var uploadMessageArray: ValueCallback<Array<Uri>>? = null
    private val filesDirPath: String
        get() = mActivity.application.filesDir.path

    /**
     * Each read calls ensureDirectory again, so the directory is recreated if it was deleted.
     */
    protected val resultsDir: String
        get() = File(filesDirPath, FILE_PICKER_ORIGINAL_RESULTS_DIR).path
            .apply { this@WebViewFilePicker.ensureDirectory(this) }

    val fileManager = FilePickerHelper(File(filesDirPath))

    private val logTag = "WebViewFilePicker"
    private var permissionProvider: IPermissionProvider? = null

    fun setPermissionProvider(permissionProvider: IPermissionProvider) {
        this.permissionProvider = permissionProvider
    }

    /**
     * Creates the folder and an empty .nomedia file inside it. The marker is only written when
     * mkdirs succeeds here, and an IOException while creating it is ignored.
     */
    private fun ensureDirectory(strFolder: String) {
        val file = File(strFolder)
        if (!file.isDirectory || !file.exists()) {
            if (file.mkdirs()) {
                try {
                    val mediaFile = File(file.path + File.separator + ".nomedia")
                    if (!mediaFile.exists()) {
                        mediaFile.createNewFile()
                    }
                } catch (_: IOException) {
                }
            }
        }
    }

    /**
     * Only the first entry is used. Any other result code, or an empty list, answers both
     * callbacks with null.
     */
    fun handleResult(resultCode: Int,  uriList: List<String>) {
        if (Activity.RESULT_OK == resultCode && uriList.isNotEmpty()) {
            val result = Uri.parse(uriList[0])
            val intent: Intent = Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                result
            )
            // Broadcasts a media scan request for the picked URI before handing it to the
            // callbacks.
            mActivity.sendBroadcast(intent)

            if (uploadMessage != null) {
                uploadMessage!!.onReceiveValue(result)
                uploadMessage = null
            }
            uploadMessageArray?.let {
                it.onReceiveValue(arrayOf(result))
                uploadMessageArray = null
            }
        } else {
            uploadMessageArray?.let {
                it.onReceiveValue(null)
                uploadMessageArray = null
            }
            uploadMessage?.let {
                it.onReceiveValue(null)
                uploadMessage = null
            }
        }
    }

    fun openFileChooser(
        uploadMsg: ValueCallback<Uri>?,
        acceptType: String,
    ) {
        uploadMessage = uploadMsg
        // Without a provider the picker opens at once. With one, it opens once the provider
        // reports a result.
        if (permissionProvider == null) {
            launchPicker(listOf(acceptType))
        } else {
            permissionProvider!!.requestPermissions(mActivity, listOf("storage"),
                object: IPermissionProvider.PermissionResultListener {
                    override fun onResult(
                        permissionResults: List<Boolean>?,
                        authorizationStatuses: List<Int>?,
                        popupTapAction: IPermissionProvider.PopupTapAction
                    ) {
                    // The picker is launched whatever permissionResults contains.
                    launchPicker(listOf(acceptType))}
                })
        }
    }

    fun onShowFileChooser(
        uploadMsg: ValueCallback<Array<Uri>>?,
        acceptTypes: Array<String>
    ) {
        uploadMessageArray = uploadMsg
        // Copies the accepted MIME types into a list, since launchPicker takes a List.
        val acceptList = listOf(*acceptTypes)
        if (permissionProvider == null) {
            launchPicker(acceptList)
        } else {
            permissionProvider!!.requestPermissions(mActivity, listOf("storage"),
                object: IPermissionProvider.PermissionResultListener {
                    override fun onResult(
                        permissionResults: List<Boolean>?,
                        authorizationStatuses: List<Int>?,
                        popupTapAction: IPermissionProvider.PopupTapAction
                    ) {
                        launchPicker(acceptList)
                    }
                })
        }
    }

    /**
     * Both callbacks get null on the UI thread, and an exception thrown by a callback is logged.
     */
    override fun onError(errorCode: Int, message: String) {
        if (uploadMessageArray != null) {
            mActivity.runOnUiThread(
                {
                    try {
                        uploadMessageArray!!.onReceiveValue(null)
                        uploadMessageArray = null
                    } catch (e: Exception) {
                        LogManager.getLogHandler().d(logTag, "onError mUploadMessageForAndroid5 Exception: $e")
                    }
                }
            )
        }
        if (uploadMessage != null) {
            mActivity.runOnUiThread(
                {
                    try {
                        uploadMessage!!.onReceiveValue(null)
                        uploadMessage = null
                    } catch (e: Exception) {
                        LogManager.getLogHandler().d(logTag, "onError mUploadMessage Exception: $e");
                    }
                }
            )
        }
        // 2: the picked file type is not supported
        if (errorCode == 2) {
            // The toast is posted to the main thread. It is shown through the app delegate when
            // one is set, and otherwise as a plain Toast.
            MainThreadHandler.getInstance()?.post(
                {
                    if (AppDelegateHolder.delegate != null) {
                        val delegate: ToastShower? = AppDelegateHolder.delegate
                        delegate?.showToast(
                            mActivity,
                            mActivity.resources.getString(R.string.sp_label_file_type_unsupported),
                            Toast.LENGTH_SHORT, "")
                    } else {
                        Toast.makeText(
                            mActivity,
                            R.string.sp_label_file_type_unsupported,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            )
        }
    }

    /**
     * Only files[0] is passed on. With an empty list, that access throws, and the exception is
     * caught and logged before uploadMessage is cleared.
     */
    override fun onSuccess(files: List<SelectedFile>) {
        mActivity.runOnUiThread(
            {
                try {
                    uploadMessage?.let {
                        it.onReceiveValue(
                            Uri.parse(files[0].path)
                        )
                    }
                    uploadMessage = null
                    uploadMessageArray?.let {
                        it.onReceiveValue(
                            arrayOf(Uri.parse(files[0].path))
                        )
                    }
                    uploadMessageArray = null
                } catch (e: Exception) {
                    LogManager.getLogHandler().d(logTag, "onSuccess Exception: $e")
                }
            }
        )
    }

    /**
     * Passes this object as the listener, so the picker's outcome arrives in onSuccess or onError.
     */
    private fun launchPicker(mime_types: List<String>) {
        fileManager.openFilePicker(
            mActivity,
            mime_types, false,
            this@WebViewFilePicker
        )
    }

    companion object {
        /**
         * Folder name under the app's filesDir used to build resultsDir.
         */
        const val FILE_PICKER_ORIGINAL_RESULTS_DIR = "file_picker"
    }
}
