package com.dalveren.react_lib.core

import android.app.Activity
import android.content.Intent

/**
 * Adds activity-result forwarding to MessageForwarder. Both activity and data may arrive null.
 */
interface RedirectListener : MessageForwarder {

    /**
     * forwards the result of an activity
     *
     * @param activity current activity
     * @param requestCode request code
     * @param resultCode activity result code
     * @param data result intent data
     */
    fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?)
}
