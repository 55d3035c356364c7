/*
 * Handles web popup callbacks by passing received data back to the hosting activity. Errors are
 * ignored, and each data delivery finishes the activity.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.dalveren.sz.livechat.addon.popwebview.proto.PopWebViewData

@Suppress("UNUSED_PARAMETER")
internal class WebPageResultHandler(private val mWebPageView: ReactView) : PopWebViewCallback {

  override fun onError(exception: Exception) {}

  override fun onDataReceived(data: PopWebViewData?, count: Int) {
    val i = Intent()
    val bundle = Bundle()
    bundle.putParcelable("key_pop_request", data)
    i.putExtras(bundle)
    // The data travels as a parcelable extra under key_pop_request, with RESULT_OK.
    mWebPageView.activity.setResult(Activity.RESULT_OK, i)
    mWebPageView.activity.finish()
  }
}
