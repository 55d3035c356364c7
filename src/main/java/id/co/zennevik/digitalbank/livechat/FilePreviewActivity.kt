/*
 * Shows a live-chat attachment whose address comes in the FILE_URL extra and whose display name
 * comes in FILE_NAME, and lets the user copy it into the public Downloads folder. setupContent
 * sorts the URL into one of three cases. Local paths and file URIs are previewed directly. http
 * and https URLs are downloaded by FilePreviewViewModel into an app-private folder and previewed
 * when done. Any other scheme shows a network-error toast. The toolbar download item checks
 * storage permission on devices below Android 13, asks for confirmation when a file of the same
 * name already sits in Downloads, and then starts a public download. Every download outcome comes
 * back through the view model's liveData, which the observer in setupContent turns into toasts,
 * progress updates or a preview. viewModel and controller are lateinit and assigned only in
 * setupContent, so the menu, dialog and permission paths that use them depend on it having run.
 */
package id.co.zennevik.digitalbank.livechat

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
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dalveren.apm.base.activity.LaunchTracker
import com.dalveren.apm.core.activity.ActivityLifecycleManager
import com.dalveren.bke.lib.commonui.widget.CommonDialog
import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.AppProxy
import com.dalveren.react_lib.core.SdkInitializer
import com.dalveren.react_lib.core.BaseActivity
import com.dalveren.react_lib.core.FileProviderHelper
import com.dalveren.react_lib.core.StatusBarUtils3
import com.dalveren.react_lib.core.ToastMessage
import com.dalveren.react_lib.core.ToastUtil
import com.dalveren.react_lib.core.ToastUtils2
import com.dalveren.sz.library.livechat.view.filepreview.FilePreviewView
import com.dalveren.sz.library.livechat.view.filepreview.FilePreviewViewModel
import com.dalveren.sz.library.livechat.view.filepreview.FilePreviewViewModel.DownloadOption
import com.dalveren.sz.library.livechat.view.filepreview.FilePreviewViewModel.DownloadOption.NOT_NEED_DOWNLOAD
import com.dalveren.sz.library.livechat.view.filepreview.FilePreviewViewModel.DownloadOption.PRIVATE
import com.dalveren.sz.library.livechat.view.filepreview.FilePreviewViewModel.DownloadOption.PUBLIC
import com.dalveren.sz.library.livechat.view.filepreview.FilePreviewViewModel.DownloadState
import com.dalveren.sz.library.livechat.view.filepreview.FilePreviewViewModel.ErrorType
import id.co.zennevik.digitalbank.R
import java.io.File
import java.io.IOException

class FilePreviewActivity : BaseActivity() {
    /**
     * Assigned only in the NOT_NEED_DOWNLOAD branch of setUri, from the path of the URL.
     */
    private var file: File? = null
    /**
     * Assigned in setupContent from FILE_URL; onPrepareOptionsMenu reads it to decide whether the
     * download item is shown.
     */
    private var fileUri: Uri? = null
    private val logTag = "FilePreviewActivity"
    private var filePreviewView: FilePreviewView? = null
    /**
     * Built in setupContent with the authority "<host package>.provider" and passed to the preview
     * view when loading a file.
     */
    private lateinit var controller: FileProviderHelper
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to requestStoragePermission.
     */
    val permissionRequestCode = 1
    /**
     * Serves as the toolbar title, the dialog text and the name looked up in Downloads; when it is
     * null, the existence check is skipped and the download starts at once.
     */
    var fileName: String? = null

    private lateinit var viewModel: FilePreviewViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchTracker.recordLaunchSource(this, "onCreate");
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState)

        // Gives the toolbar the window's status bar colour so the two read as one strip.
        val statusBarColor = window.statusBarColor
        // The !! throws if the current layout has no view with this id; the same holds for
        // back_button and actionbar_title below.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.setBackgroundColor(statusBarColor)
        setActionBar(toolbar)
        // The up arrow is turned off; the custom back_button below handles back navigation
        // instead.
        actionBar?.setDisplayHomeAsUpEnabled(false)

        fileName = intent.getStringExtra("FILE_NAME")
        val backButton = findViewById<ImageView>(R.id.back_button)!!
        backButton.setOnClickListener { onBackPressed() }
        val actionbarTitle = findViewById<TextView>(R.id.actionbar_title)!!
        actionbarTitle.text = fileName

        // setting DownloadDialog
        setConfirmDialog(
            CommonDialog.Builder(this)
                .setTitleId(R.string.popup_title_downloadagain_livechat)
                .setMsg(
                    SdkInitializer.getFormattedString(
                        R.string.popup_desc_downloadagain_livechat,
                        fileName
                    )
                )
                .setPositiveId(R.string.btn_confirm_downloadagain_livechat)
                .setNegativeId(R.string.btn_cancel_downloadagain_livechat)
                .build()
        )
        // The dialog is only shown when the file already exists in Downloads. Confirming starts
        // the public download again, and cancelling only closes the dialog.
        getConfirmDialog()?.setTitleGravity(Gravity.CENTER_HORIZONTAL)
        getConfirmDialog()?.setCommonDialogClickCallback(object :
            CommonDialog.CommonDialogClickCallback {
            override fun positiveButtonClick() {
                cancelDialog()
                // The URL is read again from the intent rather than kept in a field; a null extra
                // makes the confirm button do nothing beyond closing the dialog.
                val url = intent.getStringExtra("FILE_URL")
                if (url != null) {
                    setUri(url, PUBLIC)
                }
            }

            override fun negativeButtonClick() {
                cancelDialog()
            }
        })

        ActivityLifecycleManager.createEnd(this);
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_file_preview
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.toolbar_menu, menu)

        return true
    }

    /**
     * The download item routes through the permission check, then the Downloads existence check,
     * then setUri with PUBLIC. It returns true even when FILE_URL is missing, so the click counts
     * as handled either way.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            R.id.menu_download -> {
                val url = intent.getStringExtra("FILE_URL")
                if (url != null) {
                    // Below API 33 the request goes ahead only if WRITE_EXTERNAL_STORAGE is
                    // granted; a null permission or any result other than granted makes the let
                    // expression differ from true. On API 33 and above the check is skipped. For
                    // example, on API 30 with the permission denied, the code asks for it and the
                    // flow continues in onRequestPermissionsResult.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
                        storagePermission?.let {
                            ContextCompat.checkSelfPermission(
                                this,
                                it
                            ) == PackageManager.PERMISSION_GRANTED
                        } != true
                    ) {
                        // Request permission here
                        requestStoragePermission(this)
                    } else {
                        // Existence is judged by name alone, so a different file with the same
                        // name also triggers the re-download dialog.
                        if (fileName != null && isFileInDownloads(fileName!!)) {
                            // file has been downloaded
                            AdapterCore.getLogHandler().d(logTag, "file is exists")
                            showConfirmDialog()
                        } else {
                            AdapterCore.getLogHandler().d(logTag, "file is not exists")
                            setUri(url, PUBLIC)
                        }

                    }
                }
                true
            }

            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val menuItem = menu.findItem(R.id.menu_download)
        if (fileUri?.scheme.isNullOrEmpty() && fileUri?.isHierarchical == true) {
            menuItem.isVisible = false
            return super.onPrepareOptionsMenu(menu)
        }
        menuItem.isVisible = fileUri?.scheme != "file"
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * The user's answer arrives in onRequestPermissionsResult under permissionRequestCode.
     */
    fun requestStoragePermission(activity: FilePreviewActivity) {
        // request the required storage permission from the user.
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(storagePermission),
            permissionRequestCode,
        )
    }

    /**
     * On grant, this repeats the menu path: the existence check, then either the confirm dialog or
     * a public download. On denial, it posts PERMISSION_ERROR to liveData so the observer stops
     * the loading state and shows the permission toast.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            permissionRequestCode -> {
                // An empty grantResults array, which is what an interrupted request returns, is
                // handled as a denial.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    val url = intent.getStringExtra("FILE_URL")
                    url?.let {
                        if (fileName != null && isFileInDownloads(fileName!!)) {
                            // file has been downloaded
                            AdapterCore.getLogHandler().d(logTag, "file is exists")
                            showConfirmDialog()
                        } else {
                            AdapterCore.getLogHandler().d(logTag, "file is not exists")
                            setUri(it, PUBLIC)
                        }
                    }
                } else {
                    viewModel.liveData.postValue(
                        DownloadState.DownloadError(
                            ErrorType.PERMISSION_ERROR,
                            "No permission"
                        )
                    )
                }
            }
        }
    }

    /**
     * Creates the folder plus an empty .nomedia file, which Android media scanners treat as a sign
     * to skip the folder. The marker is only added when mkdirs creates the folder now; an existing
     * folder is left untouched. If mkdirs fails, or creating the marker throws IOException, the
     * method returns quietly and the caller still uses the path.
     */
    private fun ensureNoMediaDirectory(dirPath: String) {
        val directory = File(dirPath)
        if (!directory.isDirectory || !directory.exists()) {
            if (directory.mkdirs()) {
                try {
                    val noMedia = File(directory.path + File.separator + ".nomedia")
                    if (!noMedia.exists()) {
                        val ignore = noMedia.createNewFile()
                    }
                } catch (e: IOException) {
                }
            }
        }
    }

    /**
     * Returns false whenever external storage is not mounted, so in that state the menu always
     * downloads without asking.
     */
    private fun isFileInDownloads(fileName: String): Boolean {
        val publicRootPath: File
        if (android.os.Environment.getExternalStorageState() == android.os.Environment.MEDIA_MOUNTED) {
            publicRootPath =
                android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS)
            if (File(publicRootPath, fileName).exists()) {
                return true
            }
        }
        return false
    }

    private fun openPreview() {
        if (file != null) {
            controller.openFile(this, file!!)
        } else if (fileUri != null) {
            controller.openUri(this, fileUri!!)
        }
    }

    private fun setUri(url: String, downloadOption: DownloadOption) {
        AdapterCore.getLogHandler().i(logTag, "setUri\uff1a $url")
        val uri = Uri.parse(url)
        when (downloadOption) {
            PUBLIC -> {
                AdapterCore.getLogHandler().d(logTag, "download file public storage space")
                val publicRootPath =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                if (publicRootPath == null) {
                    return
                }

                filePreviewView?.setLoading(true)
                viewModel.downloadFile(url, publicRootPath.path, PUBLIC)
            }

            PRIVATE -> {
                val filePath = getPrivateFilePath()
                viewModel.downloadFile(url, filePath, PRIVATE)
            }

            NOT_NEED_DOWNLOAD -> {
                file = File(uri.path!!)
                filePreviewView?.loadPreview(controller, url)

            }
        }
    }

    /**
     * Also forms the FileProvider authority in setupContent; an empty value stops the screen
     * there.
     */
    fun getHostPackageName(): String {
        return AppProxy.getInstance().application.packageName
    }

    /**
     * Always returns WRITE_EXTERNAL_STORAGE, even though its type allows null.
     */
    val storagePermission: String?
        get() = Manifest.permission.WRITE_EXTERNAL_STORAGE

    /**
     * The order matters. The package name is checked and controller built first, FILE_URL is
     * required, then the view model is created and observed, and only then is the URL dispatched.
     * setUri calls viewModel.downloadFile, so the view model must exist before it. If the package
     * name is empty or the URL is missing, the screen finishes early.
     */
    override fun setupContent() {
        if (TextUtils.isEmpty(getHostPackageName())) {
            AdapterCore.getLogHandler().e(logTag, "getHostPackage is null")
            ToastUtils2.showStatusToast(
                ToastMessage(
                    getString(R.string.bke_toast_livechat_application_init_error),
                    "failure"
                )
            )
            finish()
            return
        }
        val authority = getHostPackageName() + ".provider"
        controller = FileProviderHelper(authority)
        val url = intent.getStringExtra("FILE_URL")
        if (url == null) {
            AdapterCore.getLogHandler().i(logTag, "url == null")
            finish()
            return
        }
        filePreviewView = findViewById(R.id.file_prev_view)
        // ViewModelProvider scopes the view model to this activity, so the same instance and its
        // liveData survive configuration changes.
        viewModel = ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(FilePreviewViewModel::class.java)

        viewModel.liveData.observe(this, object : Observer<DownloadState> {
            override fun onChanged(value: DownloadState) {
                // Every error type stops the loading state and shows a toast. Network errors use a
                // different icon from the other three types.
                if (value is DownloadState.DownloadError) {
                    filePreviewView?.setLoading(false)
                    when (value.errorType) {
                        ErrorType.PERMISSION_ERROR -> {
                            val content =
                                SdkInitializer.getString(R.string.bke_toast_download_failed_permission_livechat)
                            showToast(content, R.drawable.error)
                        }

                        ErrorType.NO_ENOUGH_STORAGE_ERROR -> {
                            val content =
                                SdkInitializer.getString(R.string.bke_toast_download_failed_storage_livechat)
                            showToast(content, R.drawable.error)
                        }

                        ErrorType.SYSTEM_ERROR -> {
                            val content =
                                SdkInitializer.getString(R.string.bke_toast_download_failed_system_error_livechat)
                            showToast(content, R.drawable.error)
                        }

                        ErrorType.NETWORK_ERROR -> {
                            val content =
                                SdkInitializer.getString(R.string.network_error)
                            showToast(
                                content,
                                R.drawable.ic_notice_error
                            )
                        }
                    }
                } else if (value is DownloadState.DownloadSuccess) {
                    // A public success only reports the saved path in a toast, because the preview
                    // already shows the private copy. A private success loads the downloaded file
                    // into the preview.
                    filePreviewView?.setLoading(false)
                    when (value.downloadOption) {
                        PUBLIC -> {
                            AdapterCore.getLogHandler().d(
                                logTag,
                                "download file public storage space, no need refresh view"
                            )
                            val tips = SdkInitializer.getFormattedString(
                                R.string.bke_toast_download_success_livechat,
                                value.filePath
                            )
                            showToast(tips, R.drawable.success)
                        }

                        PRIVATE -> {
                            // Results for any URL other than this screen's FILE_URL are ignored,
                            // so stray downloads cannot replace the preview.
                            if (value.url == url) {
                                filePreviewView?.loadPreview(
                                    controller,
                                    value.filePath
                                )
                            }
                        }

                        NOT_NEED_DOWNLOAD -> {
                            AdapterCore.getLogHandler()
                                .d(logTag, "case is NOT_NEED_DOWNLOAD")
                        }
                    }
                } else if (value is DownloadState.DownloadProgress) {
                    // Progress is drawn only for the private preview download, and only for this
                    // screen's URL; public downloads show the loading state instead.
                    when (value.downloadOption) {
                        PUBLIC -> {
                            AdapterCore.getLogHandler().d(
                                logTag,
                                "download file public storage space, no need Progress"
                            )
                        }

                        PRIVATE -> {
                            if (value.url == url) {
                                filePreviewView?.setProgress(
                                    value.progress
                                )
                            }
                        }

                        NOT_NEED_DOWNLOAD -> {
                            AdapterCore.getLogHandler()
                                .d(logTag, "case is NOT_NEED_DOWNLOAD")
                        }
                    }
                }
            }
        })
        val uri = Uri.parse(url)
        fileUri = uri
        if ((uri.scheme.isNullOrEmpty() && uri.isHierarchical) ||
            uri.scheme == "file"
        ) {
            setUri(url, NOT_NEED_DOWNLOAD)
        } else if (uri.scheme == "http" || uri.scheme == "https") {
            setUri(url, PRIVATE)
        } else {
            val content = SdkInitializer.getString(R.string.network_error)
            showToast(content, R.drawable.ic_notice_error)
        }

        // Sets the status bar to light, as StatusBarUtils3.setLightStatusBar is asked to here,
        // after the content is set up.
        StatusBarUtils3.setLightStatusBar(this, true)
    }

    /**
     * Resolves to "<filesDir>/file_picker" and creates it with a .nomedia marker if it does not
     * exist yet.
     */
    private fun getPrivateFilePath(): String {
        val privateRootFilePath =
            File(application.filesDir.path, "file_picker")

        val finalPath = privateRootFilePath.path
        ensureNoMediaDirectory(finalPath)
        return finalPath
    }


    /**
     * Wraps the super call in ActivityLifecycleManager begin and end calls, as onCreate, onResume
     * and onStart also do.
     */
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

    override fun onStart() {
        ActivityLifecycleManager.startBegin(this)
        super.onStart()
        ActivityLifecycleManager.startEnd(this)
    }

    /**
     * imageResId is the icon shown beside the message; callers pass an error, notice or success
     * drawable.
     */
    private fun showToast(content: String, imageResId: Int) {
        ToastUtil.showToast(this, content, iconRes = imageResId)
    }
}
