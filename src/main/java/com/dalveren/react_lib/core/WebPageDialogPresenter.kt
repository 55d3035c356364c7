/*
 * Manages pop-up web windows for an attached DefaultWebPageView by showing each one in its own
 * Dialog that holds a WebView. The WebChromeHandler it builds answers window creation by handing
 * the dialog's WebView back through the WebView transport message, and it routes file chooser
 * requests to a WebViewFilePicker created at attach time. Open dialogs are tracked in a list so
 * that onDestroy can dismiss them. onAttach must run before onDestroy or getFilePicker, since both
 * fields are lateinit.
 */
package com.dalveren.react_lib.core

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Message
import android.view.View
import android.view.Window
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dalveren.sz.livechatcontainer.DefaultWebPageView
import com.dalveren.sz.livechatcontainer.R

/**
 * A web page presenter that can open web page as dialog
 */
class WebPageDialogPresenter : WebPageHolder() {

    private lateinit var mDialogs: MutableList<Dialog>
    private lateinit var mFilePicker: WebViewFilePicker

    override fun onDestroy() {
        // Dismissing every tracked dialog before super.onDestroy means no pop-up window stays open
        // after the page is torn down.
        mDialogs.takeIf { it.isNotEmpty() }?.forEach { it.dismiss() }
        mDialogs.clear()
        super.onDestroy()
    }

    override fun onAttach(view: DefaultWebPageView) {
        super.onAttach(view)
        mDialogs = mutableListOf()

        activity?.run {
            // Without an activity the picker stays uninitialized, and getFilePicker or a file
            // chooser callback would then throw.
            mFilePicker = WebViewFilePicker(this)
        }
    }

    fun getFilePicker(): WebViewFilePicker = mFilePicker

    @SuppressLint("SetJavaScriptEnabled")
    fun createChromeClient(): WebChromeClient? {
        return activity?.run {
            WebChromeHandler(applicationContext)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    inner class WebChromeHandler(appContext: Context) : BaseWebChromeClient(appContext) {
        override fun onCreateWindow(
            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?
        ): Boolean {
            return activity?.run {
                // Returning false tells WebView that no window was created, so nothing is shown
                // while the activity finishes.
                if (isFinishing) return false
                val dialog = Dialog(this)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.web_dialog_layout)
                dialog.setCancelable(true)
                dialog.show()
                // Tracked so that onDestroy can dismiss it if the user never closes it.
                mDialogs.add(dialog)
                val window = dialog.findViewById<WebView>(R.id.webView)!!
                window.apply {
                    overScrollMode = WebView.OVER_SCROLL_NEVER // disable the overscroll effect
                    window.settings.apply {
                        javaScriptEnabled = true
                        loadWithOverviewMode = false
                        useWideViewPort = false
                        setSupportMultipleWindows(true)
                        domStorageEnabled = true
                        mediaPlaybackRequiresUserGesture = false
                        mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                    }
                    // A fresh handler on the pop-up lets pages inside it open further dialog
                    // windows and file choosers too.
                    webChromeClient = WebChromeHandler(this@run.applicationContext)
                }
                dialog.findViewById<View>(R.id.cancel_btn)!!.setOnClickListener {
                    dismissAndDestroy(dialog, window, it)
                }
                // A back press or cancelable dismissal destroys the WebView and drops the dialog
                // from tracking.
                dialog.setOnCancelListener {
                    window.destroy()
                    mDialogs.remove(dialog)
                }
                window.requestFocusFromTouch()
                window.webViewClient = WebViewClient()
                // resultMsg carries a WebViewTransport; setting its webView and sending the
                // message makes the opener's new window load into this dialog.
                val transport = resultMsg?.obj as WebView.WebViewTransport
                transport.webView = window
                resultMsg.sendToTarget()
                true
            } ?: false
        }

        private fun dismissAndDestroy(
            dialog: Dialog,
            window: WebView,
            clickView: View
        ) {
            dialog.dismiss()
            window.destroy()
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun onShowFileChooser(
            webView: WebView?,
            uploadMsg: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams
        ): Boolean {
            return activity?.run {
                if (isFinishing) return false
                // The accept types declared by the page's file input go to the picker, together
                // with uploadMsg for returning the chosen files.
                val accepts = fileChooserParams.getAcceptTypes()
                mFilePicker.onShowFileChooser(uploadMsg, accepts)
                true
            } ?: false
        }

        fun openFileChooser(uploadMsg: ValueCallback<Uri>?) {
            activity?.run {
                if (this.isFinishing) {
                    return
                }
                // No type is given here, so the picker gets an empty accept string.
                mFilePicker.openFileChooser(uploadMsg, "")
            }
        }

        fun openFileChooserWithType(
            uploadMsg: ValueCallback<Uri>?,
            acceptType: String?,
            capture: String?
        ) {
            activity?.run {
                if (this.isFinishing) {
                    return
                }
                // acceptType must not be null, because the !! assertion throws otherwise.
                mFilePicker.openFileChooser(uploadMsg, acceptType!!)
            }
        }
    }
}
