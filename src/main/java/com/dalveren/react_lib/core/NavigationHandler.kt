package com.dalveren.react_lib.core

import android.app.Activity
import com.google.gson.JsonObject

/**
 * A route path plus optional JSON parameters, which may be null, drive each navigation.
 */
interface NavigationHandler {
    /**
     *  Handle the path navigation for the given Activity with the specified parameters.
     *
     *  @param activity The Activity initiating the navigation.
     *  @param path The destination route path.
     *  @param parameters Optional JsonObject containing additional parameters for navigation.
     */
    fun handlePath(activity: Activity, path: String, parameters: JsonObject?): Boolean
}
