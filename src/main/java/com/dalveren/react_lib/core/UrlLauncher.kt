/*
 * Abstracts opening a url from an Activity with a request code.
 */
package com.dalveren.react_lib.core

import android.app.Activity

interface UrlLauncher {
    fun launchUrl(activity: Activity, requestCode: Int, url: String)
}
