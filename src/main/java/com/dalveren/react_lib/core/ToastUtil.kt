package com.dalveren.react_lib.core

import android.content.Context
import android.widget.Toast

/** The chat SDK's toast: the host's ToastShower when one is set (LiveChatSdk2.setShowToast), else a plain Toast. */
object ToastUtil {
    fun show(context: Context, msg: String?, duration: Int, iconType: String? = "") {
        if (msg == null) return
        AppDelegateHolder.delegate?.showToast(context, msg, duration, iconType.orEmpty())
            ?: Toast.makeText(context, msg, duration).show()
    }

    /** A toast with an icon (a drawable id; 0 = none). */
    fun showToast(context: Context, msg: String?, iconRes: Int = 0) {
        if (msg != null) ToastUtils2.showIconTextToast(iconRes, msg)
    }
}
