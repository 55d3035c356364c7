package com.dalveren.react_lib.core

import android.app.Activity
import android.content.Intent
import com.dalveren.bke.lib.react.ReactSDKEnvironment
import com.dalveren.navigator.NavigationPath
import com.google.gson.JsonObject

/**
 * Opens the app route a live chat page forwards its data to, through the app's navigator; the
 * opened page's result goes back to the navigator when the page asked for it.
 */
class AppRlNavigator : RedirectListener {
    private var forwardResult = false

    override fun forwardData(path: String, data: JsonObject, needForwardResult: Boolean) {
        val activity = AppManager.getInstance().visibleTopActivity ?: return
        val navigator = ReactSDKEnvironment.get().navigator ?: return
        forwardResult = needForwardResult
        navigator.push(activity, NavigationPath.ofPath(path), data)
    }

    override fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {
        if (forwardResult && activity != null) {
            ReactSDKEnvironment.get().navigator?.onActivityResult(activity, requestCode, resultCode, data)
        }
    }
}
