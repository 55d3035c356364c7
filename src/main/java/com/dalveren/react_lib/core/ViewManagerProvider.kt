/*
 * Creates the list of React Native view managers for a given ReactApplicationContext.
 */
package com.dalveren.react_lib.core

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

interface ViewManagerProvider {
    fun createViewManagers(reactAppContext: ReactApplicationContext): List<ViewManager<*, *>>
}
