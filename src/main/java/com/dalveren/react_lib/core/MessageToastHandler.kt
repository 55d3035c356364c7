/*
 * Shows a ResultMessage's message with its iconType as a toast, and ignores null data.
 */
package com.dalveren.react_lib.core

import android.content.Context

class MessageToastHandler : ContextDataHandler {

  override fun onData(context: Context, data: ResultMessage?) {
    data?.apply {
      ToastUtil.show(context, message, 0, iconType = iconType)
    }
  }
}
