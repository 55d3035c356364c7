/*
 * Navigates from an activity to a navigation path with optional JSON data; all three arguments are
 * nullable.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import com.google.gson.JsonObject
import com.dalveren.livechat.chatcommon.interfaces.nav.NavigationPath

interface NavigatorProvider {
    fun navigate(activity: Activity?, navigationPath: NavigationPath?, data: JsonObject?)
}
