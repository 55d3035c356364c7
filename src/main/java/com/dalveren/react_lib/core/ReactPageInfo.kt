/*
 * A Gson-serialized "react-page" trace task that carries the init time, a preload value and the
 * app state.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

internal class ReactPageInfo : TraceTask("react-page"){
    @SerializedName("before_init")
    var beforeInit: Long = 0
    @SerializedName("preload")
    var preload: Int = 0
    @SerializedName("app_state")
    var appState: String = ""
}
