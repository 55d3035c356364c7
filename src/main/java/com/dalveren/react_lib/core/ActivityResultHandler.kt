/*
 * Declares a contract for receiving activity results and handling image preview requests.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.content.Intent

interface ActivityResultHandler {
  fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?)
  fun handleRequest(request: ImagePreviewData)
}
