/*
 * Single-method callback that receives an Activity together with a content View.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.view.View

interface ActivityViewListener {
    fun onViewReady(activity: Activity, content: View)
}
