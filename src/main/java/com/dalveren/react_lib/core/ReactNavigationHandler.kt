/*
 * Implements NavigationHandler so that all three push overloads go through pushWithOption and then
 * navigate, while replace, dismiss, finish, jump, pop and onActivityResult have empty bodies.
 * navigate starts an activity for result when the path names an activity class and an activity is
 * present. Otherwise it hands the path string and a TabsData parsed from the data to the
 * ActivityMessageHandler. pushWithOption can skip a push by counting down the option's exitAnim
 * instead of navigating.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.content.Intent
import com.google.gson.JsonObject
import com.dalveren.sdk.modules.ui.navigator.NavigationHandler
import com.dalveren.sdk.modules.ui.navigator.NavigationPath
import com.dalveren.sdk.modules.ui.navigator.options.JumpOption
import com.dalveren.sdk.modules.ui.navigator.options.PopOption
import com.dalveren.sdk.modules.ui.navigator.options.PushOption

class ReactNavigationHandler(val provider: ActivityMessageHandler) : NavigationHandler {

    private fun navigate(
        activity: Activity?,
        navigationPath: NavigationPath?,
        data: JsonObject?
    ) {
        // The activity class wins only when an activity is present; with a null activity the path
        // branch is tried next, and a key-only path reaches an empty branch, so nothing happens.
        if (navigationPath?.hasActivityClass() == true && activity != null) {
            val intent: Intent = PushIntentHelper.createIntent(
                activity,
                navigationPath.activityClass,
                data
            )
            activity.startActivityForResult(
                intent, 1021
            )
        } else if (navigationPath?.hasPath() == true) {
            val tabsData: TabsData = data?.let {
                JsonDefaults.gson.fromJson(it, TabsData::class.java)
            } ?: TabsData()
            provider.handleMessage(
                activity,
                tabsData,
                navigationPath.path
            )
        } else if (navigationPath?.hasKey() == true) {
        }
    }

    private fun pushWithOption(
        activity: Activity?,
        navigationPath: NavigationPath?,
        data: JsonObject?,
        option: PushOption?
    ) {
        // exitAnim doubles as a skip counter when the same option object is reused: 2 skips this
        // push and sets it to 1, then the next push skips and sets it to 0, and the third push
        // navigates. A null option, 0 or a negative value navigates at once.
        val customAni: Int = option?.exitAnim ?: 0
        if (customAni >= 1) {
            option?.exitAnim = customAni - 1
            return
        }
        navigate(activity, navigationPath, data)
    }

    override fun onActivityResult(
        activity: Activity?,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
    }

    override fun push(
        activity: Activity?,
        navigationPath: NavigationPath?,
        data: JsonObject?,
        option: PushOption?
    ) {
        pushWithOption(activity, navigationPath, data, option)
    }

    override fun push(
        activity: Activity?,
        navigationPath: NavigationPath?
    ) {
        // Passes an empty JsonObject rather than null, so navigate parses {} with Gson instead of
        // using TabsData().
        pushWithOption(activity, navigationPath, JsonObject(), PushOption.createDefault())
    }

    override fun replace(
        activity: Activity?,
        navigationPath: NavigationPath?,
        data: JsonObject?
    ) {
    }

    override fun dismiss(activity: Activity?) {
    }

    override fun finish(activity: Activity?, data: JsonObject?) {
    }


    override fun push(
        activity: Activity?,
        navigationPath: NavigationPath?,
        data: JsonObject?
    ) {
        // Null data is passed on unchanged here, so navigate falls back to a default TabsData().
        pushWithOption(activity, navigationPath, data, PushOption.createDefault())
    }

    override fun jump(
        activity: Activity?,
        navigationPath: NavigationPath?,
        data: JsonObject?,
        option: JumpOption?
    ) {
    }

    override fun pop(activity: Activity?, data: JsonObject?, option: PopOption?) {
    }
}
