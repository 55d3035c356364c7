/*
 * Contract for picking files: opening must run on the UI thread and delivers the selection through
 * a callback.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.content.Intent
import androidx.annotation.UiThread

interface FilePicker {

    @UiThread
    fun openFilePicker(
        activity: Activity,
        fileTypes: List<String>,
        multipleSelection: Boolean,
        callback: FilePickerCallback
    )

    /**
     * Activity and intent are nullable, so implementations must handle both.
     */
    fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?)
}
