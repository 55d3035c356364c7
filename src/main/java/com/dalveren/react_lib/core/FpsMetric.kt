/*
 * A trace task named "fps" whose fps_infos list starts out empty.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

class FpsMetric: TraceTask("fps") {
    @SerializedName(value = "fps_infos")
    val fpsInfos: ArrayList<FpsInfo> = arrayListOf()
}
