/*
 * Open base whose getItems returns no items for any activity until a subclass overrides it.
 */
package com.dalveren.react_lib.core

import android.app.Activity

open class ActivityProvider2 {
    open fun getItems(activity: Activity): List<ActivityItem> {
        return emptyList()
    }
}
