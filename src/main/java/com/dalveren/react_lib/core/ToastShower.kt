/*
 * Contract for showing a toast message with a duration and an icon type.
 */
package com.dalveren.react_lib.core

import android.content.Context

interface ToastShower {
    fun showToast(context: Context, msg: String, duration: Int, iconType: String)
}
