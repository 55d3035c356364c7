/*
 * Trace task built with "activity", holding performance entries serialized as activity_infos.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

class ActivityInfoBody : TraceTask("activity") {
    @SerializedName("activity_infos")
    var activityInfos: ArrayList<ActivityPerformance> = arrayListOf();
}
