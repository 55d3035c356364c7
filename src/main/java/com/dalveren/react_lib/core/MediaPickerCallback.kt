/*
 * Media picking callbacks: implementers handle activity results, receive the chosen MediaData list
 * with its current index and request code, and open a media page on the UI thread.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.content.Intent

import androidx.annotation.UiThread

import com.dalveren.livechat.chatcommon.util.MediaData

interface MediaPickerCallback {

  fun onActivityResult(
    activity: Activity?,
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  )

  fun onMediaSelected(
    activity: Activity,
    currentIndex: Int,
    mediaList: List<MediaData>,
    requestCode: Int
  )

  @UiThread
  fun openMediaPage(activity: Activity, data: MediaBrowserRequest, listener: ResponseCallback?)
}
