/*
 * Process-wide maps that hold launch parameters keyed by activity class name, and string extras.
 * Both writer methods are synchronized, but the maps are public fields.
 */
package com.dalveren.react_lib.core

object LaunchParamsRegistry {
    val launchParams = HashMap<String, LaunchParams>()

    val extras = HashMap<String, String>()

    @Synchronized
    fun addExtra(key: String, value: String) {
        // Once 10 keys are stored, every later put is dropped, including a new value for a key
        // that already exists.
        if (extras.size < MAX_ENTRIES) extras.put(key, value)
    }

    @Synchronized
    fun registerActivity(
        activity: Class<Any>,
        bundleName: String,
        moduleName: String,
        propsString: String,
        enterType: Int
    ) {
        val params = LaunchParams(bundleName, moduleName, propsString, enterType)
        // Registering the same class again replaces its earlier params.
        launchParams.put(activity.name, params)
    }

    const val MAX_ENTRIES: Int = 10 // 最多保存10条extras
}
