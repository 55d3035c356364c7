/*
 * Abstraction for showing a toast message for a given duration.
 */
package com.dalveren.react_lib.core

import android.content.Context

interface ToastHelper2 {
    fun showToast(context: Context, msg: String, duration: Int)
}
