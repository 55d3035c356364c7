package com.dalveren.react_lib.core

import android.app.Activity

/** A bubble layout that floats inside a page: moved from page to page as they resume. */
interface ActivityFloatLayout : ViewController {
    fun attach(activity: Activity)
    fun detach(activity: Activity)
}
