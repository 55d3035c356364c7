package com.dalveren.react_lib.core

import android.app.Activity

/** The React host as a page's activity sees it: it creates the activity's React delegate. */
interface ReactHost {
    fun createActivityDelegate(activity: Activity): ReactViewHost
}
