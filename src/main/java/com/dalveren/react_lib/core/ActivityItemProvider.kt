/*
 * Returns the list of ContentSource items an implementation offers for a given Activity.
 */
package com.dalveren.react_lib.core

import android.app.Activity

interface ActivityItemProvider {
    fun listItems(activity: Activity): List<ContentSource>
}
