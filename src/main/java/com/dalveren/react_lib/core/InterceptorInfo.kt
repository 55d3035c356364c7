package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

/** One app interceptor's times for a url (ApmManager.setInterceptor...), listed on the url's net record. */
class InterceptorInfo {
    @SerializedName("interceptor_name")
    var interceptorName = ""

    @SerializedName("start_time")
    var startTime = 0L

    @SerializedName("end_time")
    var endTime = 0L

    @SerializedName("response_time")
    var responseTime = 0L

    @SerializedName("fail_time")
    var failTime = 0L
}
