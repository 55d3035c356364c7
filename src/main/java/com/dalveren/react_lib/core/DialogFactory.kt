package com.dalveren.react_lib.core

import android.app.Activity

/**
 * Builds a dialog for the given activity, wrapped as a ContentSource.
 */
internal interface DialogFactory {
    fun createDialog(activity: Activity): ContentSource
}
