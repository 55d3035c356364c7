/*
 * Declares callbacks for activity results, new intents, a ready WebView, pause and destroy, plus a
 * back press that returns a Boolean.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.content.Intent
import android.webkit.WebView

interface ActivityEventListener2 {

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?)

    fun onNewIntent(intent: Intent)

    fun onWebViewReady(webView: WebView)

    fun onDestroy()

    fun onBackPressed(): Boolean

    fun onPause()
}
