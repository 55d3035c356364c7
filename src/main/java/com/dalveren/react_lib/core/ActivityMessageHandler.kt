/*
 * Callback contract that receives an optional activity, a TabsData message and a URL.
 */
package com.dalveren.react_lib.core

import android.app.Activity

interface ActivityMessageHandler {
    fun handleMessage(activity: Activity?, msg: TabsData, url: String)
}
