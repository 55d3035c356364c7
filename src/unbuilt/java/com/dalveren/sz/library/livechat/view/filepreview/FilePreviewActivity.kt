/*
 * Shows a preview of a chat file passed in the intent extras FILE_URL and FILE_NAME, and lets the
 * user save it to the public Downloads folder. initContent sorts the URL by scheme. Local paths
 * are previewed at once, while http and https URLs are downloaded by FilePreviewViewModel into a
 * private app folder and previewed when done. The view model reports progress, success and errors
 * through its liveData, and one observer maps these to the preview view and to toasts. The toolbar
 * download item checks the storage permission on older Android, asks before overwriting a file of
 * the same name in Downloads, and then starts a public download.
 */
package com.dalveren.sz.library.livechat.view.filepreview

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.dalveren.apm.base.activity.LaunchTracker
import com.dalveren.apm.core.activity.ActivityLifecycleManager
import com.dalveren.bke.lib.commonui.widget.CommonDialog
import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.AppResources
import com.dalveren.react_lib.core.BaseActivity
import com.dalveren.react_lib.core.FileProviderHelper
import com.dalveren.react_lib.core.LogManager
import com.dalveren.react_lib.core.LiveChatSdk2
import com.dalveren.react_lib.core.StatusBarUtils3
import com.dalveren.react_lib.core.ToastMessage
import com.dalveren.react_lib.core.ToastUtil
import com.dalveren.react_lib.core.ToastUtils2
import com.dalveren.sz.library.livechat.R
import java.io.File
import java.io.IOException

class FilePreviewActivity: BaseActivity() {
    private val TAG = "FilePreviewActivity"

    /**
     * Set from FILE_URL in initContent; onPrepareOptionsMenu reads its scheme to decide whether
     * the download item is shown.
     */
    private var fileUri: Uri? = null
    /**
     * Set only when the URL names a local file that is previewed without any download.
     */
    private var localFile: File? = null
    lateinit var viewModel: FilePreviewViewModel
    /**
     * Built in initContent from the host package name plus ".provider" and handed to the preview
     * view, so it must exist before any downloadFile call.
     */
    private lateinit var controller: FileProviderHelper
    private var previewView: FilePreviewView? = null

    /**
     * Tag for the storage permission request; onRequestPermissionsResult acts only on results
     * carrying this value.
     */
    val requestCode = 1
    var fileName: String? = null

    /**
     * Asked for only below API 33, from onOptionsItemSelected.
     */
    val storagePermission: String?
        get() = Manifest.permission.WRITE_EXTERNAL_STORAGE

    override fun onCreate(savedInstanceState: Bundle?) {
        // Launch source and create timing are recorded around the whole of onCreate, with
        // createEnd as its last step.
        LaunchTracker.recordLaunchSource(this, "onCreate")
        ActivityLifecycleManager.createBegin(this)
        super.onCreate(savedInstanceState);
        // The toolbar takes the window's status bar colour, so the two match.
        val statusBarColor = window.statusBarColor
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        toolbar.setBackgroundColor(statusBarColor)
        setActionBar(toolbar)
        // The home-up arrow is hidden; back_button in the layout calls onBackPressed instead.
        actionBar?.setDisplayHomeAsUpEnabled(false)
        fileName = intent.getStringExtra("FILE_NAME")
        findViewById<ImageView>(R.id.back_button).setOnClickListener(::onBackClick)
        val actionbarTitle: TextView = findViewById(R.id.actionbar_title);
        actionbarTitle.text = fileName

        // Dialog shown when a file named fileName already exists in Downloads; its message
        // includes that name.
        val commonDialog = CommonDialog.Builder(this)
            .setTitleId(R.string.popup_title_downloadagain_livechat)
            .setMsg(AppResources.getFormattedString(R.string.popup_desc_downloadagain_livechat, fileName))
            .setPositiveId(R.string.btn_confirm_downloadagain_livechat)
            .setNegativeId(R.string.btn_cancel_downloadagain_livechat)
            .build()
        confirmDialog = commonDialog
        getConfirmDialog()?.setTitleGravity(Gravity.CENTER_HORIZONTAL)
        getConfirmDialog()?.setCommonDialogClickCallback(object : CommonDialog.CommonDialogClickCallback {
            override fun positiveButtonClick() {
                // Confirming closes the dialog and downloads FILE_URL into Downloads again; if the
                // extra is missing nothing else happens.
                cancelDialog()
                intent.getStringExtra("FILE_URL")?.let {
                    downloadFile(it, FilePreviewViewModel.DownloadOption.PUBLIC)
                }
            }

            override fun negativeButtonClick() {
                cancelDialog()
            }
        })
        ActivityLifecycleManager.createEnd(this)
    }

    override fun initContent() {
        val hostPackage = LiveChatSdk2.getInstance().getPackageName()
        // Without the host package name no provider authority can be built, so the screen shows an
        // error toast and closes.
        if (TextUtils.isEmpty(hostPackage)) {
            AdapterCore.getLogHandler().e(TAG, "getHostPackage is null")
            ToastUtils2.showStatusToast(
                ToastMessage(
                    R.string.bke_toast_livechat_application_init_error,
                    "failure"
                )
            )
            finish()
            return
        }

        controller = FileProviderHelper(
            "${LiveChatSdk2.getInstance().getPackageName()}.provider"
        )

        // A missing FILE_URL closes the screen before the view model or the observer are set up.
        val fileUrl = intent.getStringExtra("FILE_URL")
        if (fileUrl == null) {
            LogManager.getLogHandler().i("FilePreviewActivity", "url == null")
            finish()
            return
        }
        previewView = findViewById(R.id.file_prev_view)
        // The view model is scoped to this activity and must be assigned before downloadFile,
        // whose PUBLIC and PRIVATE branches call it.
        viewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        )
            .get(FilePreviewViewModel::class.java)
            .unwrap()

        // Each download state is turned into UI: errors stop the loading indicator and pick a
        // toast by error type, and any other type is ignored.
        viewModel.liveData.observe(this@FilePreviewActivity) { state ->
            when (state) {
                is FilePreviewViewModel.DownloadState.DownloadError -> {
                    previewView?.setLoading(false)
                    when(state.errorType) {
                        FilePreviewViewModel.ErrorType.PERMISSION_ERROR -> {
                            val text = AppResources.getString(R.string.bke_toast_download_failed_permission_livechat)
                            showToast(text, R.drawable.error)
                        }
                        FilePreviewViewModel.ErrorType.NO_ENOUGH_STORAGE_ERROR -> {
                            val text = AppResources.getString(R.string.bke_toast_download_failed_storage_livechat)
                            showToast(text, R.drawable.error)
                        }
                        FilePreviewViewModel.ErrorType.SYSTEM_ERROR -> {
                            val text = AppResources.getString(R.string.bke_toast_download_failed_system_error_livechat)
                            showToast(text, R.drawable.error)
                        }
                        FilePreviewViewModel.ErrorType.NETWORK_ERROR -> {
                            val text = AppResources.getString(R.string.network_error)
                            showToast(text, R.drawable.ic_notice_error)
                        }
                        else -> {}
                    }
                }
                is FilePreviewViewModel.DownloadState.DownloadSuccess -> {
                    // Success turns the loading indicator off just as an error does; only the
                    // public download turns it on.
                    previewView?.setLoading(false)
                    when (state.downloadOption) {
                        FilePreviewViewModel.DownloadOption.PRIVATE -> {
                            // Results are matched to this screen's FILE_URL, so a private download
                            // of another URL does not replace the preview.
                            if (state.url == fileUrl) {
                                previewView?.loadPreview(controller, state.filePath)
                            }

                        }
                        // A public save leaves the preview as it is and only reports the saved
                        // path in a toast.
                        FilePreviewViewModel.DownloadOption.PUBLIC -> {
                            LogManager.getLogHandler().d(TAG,"download file public storage space, no need refresh view")
                            val text = AppResources.getFormattedString(R.string.bke_toast_download_success_livechat, state.filePath)
                            showToast(text, R.drawable.success)
                        }
                        else -> {}
                    }
                }
                is FilePreviewViewModel.DownloadState.DownloadProgress -> {
                    // Progress is shown only for the private download that feeds the preview, and
                    // only for this screen's URL.
                    when (state.downloadOption) {
                        FilePreviewViewModel.DownloadOption.PRIVATE -> {
                            if (state.url == fileUrl) {
                                previewView?.setProgress(state.progress)
                            }
                        }
                        FilePreviewViewModel.DownloadOption.PUBLIC -> {
                            LogManager.getLogHandler().d(TAG,"download file public storage space, no need Progress")
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
        }
        val uri = Uri.parse(fileUrl)
        fileUri = uri
        if ((uri.scheme.isNullOrEmpty() && uri.isHierarchical) || uri.scheme == "file") {
            downloadFile(fileUrl, FilePreviewViewModel.DownloadOption.NOT_NEED_DOWNLOAD)
        } else if (uri.scheme == "http" || uri.scheme == "https") {
            downloadFile(fileUrl, FilePreviewViewModel.DownloadOption.PRIVATE)
        } else {
            val text = AppResources.getString(R.string.network_error)
            showToast(text, R.drawable.ic_notice_error)
        }
        StatusBarUtils3.setLightStatusBar(this, true)
    }

    /**
     * Asks for storagePermission with requestCode; the answer arrives in
     * onRequestPermissionsResult, which resumes the download flow.
     */
    fun requestStoragePermission(activity: FilePreviewActivity) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(storagePermission),
            requestCode
        )
    }

    /**
     * Chooses the work for one URL by option. NOT_NEED_DOWNLOAD previews the local path at once,
     * PUBLIC downloads into the shared Downloads directory with the loading indicator on, and
     * PRIVATE downloads into the app's file_picker folder. Outcomes of both downloads come back
     * through viewModel.liveData, and other options do nothing.
     */
    private fun downloadFile(uriString: String, downloadOption: FilePreviewViewModel.DownloadOption) {
        LogManager.getLogHandler().i(TAG, "setUri： $uriString")
        val uri = Uri.parse(uriString)
        when(downloadOption) {
            FilePreviewViewModel.DownloadOption.NOT_NEED_DOWNLOAD -> {
                // Keeps the file for the URI's path part, while the preview is given the original
                // string.
                localFile = File(uri.path!!)
                previewView?.loadPreview(controller, uriString)
            }
            FilePreviewViewModel.DownloadOption.PUBLIC -> {
                LogManager.getLogHandler().d(TAG,"download file public storage space")
                val downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                downloadPath?.let {
                    previewView?.setLoading(true)
                    viewModel.downloadFile(uriString, it.path, FilePreviewViewModel.DownloadOption.PUBLIC)
                }
            }
            FilePreviewViewModel.DownloadOption.PRIVATE -> {
                // No loading indicator is turned on here; the preview receives progress updates
                // for this download instead.
                viewModel.downloadFile(uriString, getPrivateFolderPath(), FilePreviewViewModel.DownloadOption.PRIVATE)
            }
            else -> {}
        }
    }

    private fun showToast(msg: String, iconResId: Int) {
        ToastUtil.showToast(this, msg, iconResId = iconResId)
    }

    /**
     * Adds the toolbar menu that holds the download item.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.toolbar_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_download -> {
                val fileUrl = intent.getStringExtra("FILE_URL")
                if (fileUrl != null) {
                    // From API 33 on no write permission is checked. Below it, a missing grant
                    // starts the request and returns, and the download resumes in
                    // onRequestPermissionsResult.
                    if (Build.VERSION.SDK_INT < 33) {
                        val permission =
                            storagePermission?.let { ContextCompat.checkSelfPermission(this, it) }
                        if (permission != PackageManager.PERMISSION_GRANTED) {
                            requestStoragePermission(this)
                            return true
                        }
                    }
                    // If fileName is null the check yields null, not true, so the file is
                    // downloaded without asking.
                    if (fileName?.let { isFileInDownloads(it) } == true) {
                        LogManager.getLogHandler().d(TAG,"file is exists")
                        showConfirmDialog()
                    } else {
                        LogManager.getLogHandler().d(TAG,"file is not exists")
                        downloadFile(fileUrl, FilePreviewViewModel.DownloadOption.PUBLIC)
                    }
                }
                return true
            }
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The download item is hidden for local files, meaning scheme-less hierarchical URIs and file
     * URIs. Before initContent sets fileUri, the null URI falls to the else branch and the item
     * stays visible.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val item = menu.findItem(R.id.menu_download)
        if (fileUri?.scheme.isNullOrEmpty() && fileUri?.isHierarchical == true) {
            item.isVisible = false
        } else {
            item.isVisible = fileUri?.scheme != "file"
        }
        return super.onPrepareOptionsMenu(menu)
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Repeats the exists check from onOptionsItemSelected once the grant arrives, so the
        // download goes on without another tap.
        if (requestCode == this.requestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val fileUrl = intent.getStringExtra("FILE_URL")
                if (fileUrl != null) {
                    if (fileName?.let { isFileInDownloads(it) } == true) {
                        LogManager.getLogHandler().d(TAG,"file is exists")
                        showConfirmDialog()
                    } else {
                        LogManager.getLogHandler().d(TAG,"file is not exists")
                        downloadFile(fileUrl, FilePreviewViewModel.DownloadOption.PUBLIC)
                    }
                }
            } else {
                // A refusal is posted as a PERMISSION_ERROR state, so the observer shows the same
                // permission toast as a failed download.
                viewModel.liveData.postValue(
                    FilePreviewViewModel.DownloadState.DownloadError(
                        FilePreviewViewModel.ErrorType.PERMISSION_ERROR,
                        "No permission"
                    )
                )
            }
        }
    }

    /**
     * Creates the folder when it is missing. A .nomedia file is added only when mkdirs reports
     * that it made the folder, so an existing folder is left as it is.
     */
    private fun ensureFolderExists(strFolder: String) {
        val file = File(strFolder)
        if (!(file.isDirectory && file.exists())
            && file.mkdirs()
        ) {
            try {
                val nomediaFile = File(file.path + File.separator + ".nomedia")
                if (!nomediaFile.exists()) {
                    nomediaFile.createNewFile()
                }
            } catch (e: IOException) {

            }
        }
    }

    /**
     * Looks for a file of exactly this name in the public Downloads directory, and returns false
     * whenever external storage is not mounted.
     */
    private fun isFileInDownloads(targetFileName: String?): Boolean {
        val state = Environment.getExternalStorageState()
        return if (Environment.MEDIA_MOUNTED == state) {
            val downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val file = File(downloadDir, targetFileName)
            file.exists()
        } else {
            false
        }
    }

    /**
     * Returns filesDir/file_picker, creating it first, as the target of private preview downloads.
     */
    private fun getPrivateFolderPath(): String {
        val privateFolder = File(application.filesDir.path, "file_picker").path
        ensureFolderExists(privateFolder)
        return privateFolder
    }

    /**
     * Each lifecycle callback here wraps its super call between begin and end calls to
     * ActivityLifecycleManager.
     */
    override fun onStart() {
        ActivityLifecycleManager.startBegin(this)
        super.onStart()
        ActivityLifecycleManager.startEnd(this)
    }

    override fun onRestart() {
        ActivityLifecycleManager.restartBegin(this)
        super.onRestart()
        ActivityLifecycleManager.restartEnd(this)
    }

    override fun onResume() {
        ActivityLifecycleManager.resumeBegin(this)
        super.onResume()
        ActivityLifecycleManager.resumeEnd(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_file_preview
    }

    private fun openPreview() {
        if (localFile != null) {
            controller.let {
                localFile?.let { localFile ->
                    it.openFile(this, localFile)
                }
            }
        } else {
            fileUri?.let { controller.openUri(this, it) }
        }
    }
}
