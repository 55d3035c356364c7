/*
 * Launches a named method on a component given as an object or by name.
 */
package com.dalveren.react_lib.core

interface LaunchCallback {

    fun onLaunch(launchComponent: Any, launchMethodName: String)

    fun onLaunchByName(launchComponentName: String, launchMethodName: String)
}
