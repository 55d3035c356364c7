package com.dalveren.react_lib.core

/** The answer to the location service dialog: true opens the location settings. */
interface LocationDialogCallback {
    fun onResult(positive: Boolean)
}
