package com.dalveren.react_lib.core

/** The React page an activity was opened with (LaunchParamsRegistry). */
data class LaunchParams(val bundleName: String, val moduleName: String, val propsString: String, val enterType: Int)
