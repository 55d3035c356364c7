/*
 * Opens a URL from an activity and passes the request code along with it.
 */
package com.dalveren.react_lib.core

import android.app.Activity

interface UrlOpener {
    fun openUrl(
        activity: Activity,
        requestCode: Int,
        url: String
    )
}
