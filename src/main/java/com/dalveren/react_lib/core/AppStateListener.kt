package com.dalveren.react_lib.core

import android.app.Application

/** App life-cycle hooks of a chat SDK plugin (ChatBotProvider). */
interface AppStateListener {
    fun onApplicationCreate(app: Application)
    fun onAppInForeground()
    fun onAppInBackground()
    fun onLogin()
    fun onLogout()
}
