/*
 * Declares a single method that takes an ActivityLifecycleListener3 to register.
 */
package com.dalveren.react_lib.core

interface ActivityLifecycleRegistrar {
    fun register(activityLifecycleInterface: ActivityLifecycleListener3)
}
