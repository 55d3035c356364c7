/*
 * Opens an auth page URL from an Activity, tagged with a request code.
 */
package com.dalveren.social.twitter

import android.app.Activity

interface AuthRedirector {
    fun redirectToAuthPage(activity: Activity, requestCode: Int, url: String)
}
