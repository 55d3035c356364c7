/*
 * Resolves a chat page name to an Activity and a string to an Intent; both may be null.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.content.Intent

interface ChatRnNavigator {
    fun getChatRnActivity(chatRnPageName: String): Activity?
    fun getAppRlIntent(appRL: String): Intent?
}
