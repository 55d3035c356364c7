/*
 * Implements NavigationService by passing each navigate call unchanged, nulls included, to the
 * wrapped NavigatorProvider.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import com.google.gson.JsonObject
import com.dalveren.livechat.chatcommon.interfaces.nav.NavigationPath

class ProviderNavigator(private val provider: NavigatorProvider): NavigationService {
    override fun navigate(activity: Activity?, navigationPath: NavigationPath?, data: JsonObject?) {
        provider.navigate(activity, navigationPath, data)
    }
}
