package com.dalveren.react_lib.core

import com.dalveren.apm.eventcenter.EventCenter
import com.google.gson.annotations.SerializedName

/**
 * The body EventCenterApi posts: a header with the EventCenterParams values and the events.
 */
class EventCenterRequest {

    @SerializedName("header")
    private val header = Header()

    @SerializedName("events")
    private var events: List<LogEvent> = emptyList()

    fun header(): Header = header

    fun getEvents(): List<LogEvent> = events

    fun setEvents(events: List<LogEvent>) {
        this.events = events
    }

    class Header {
        @SerializedName("app_id") var appId: String? = null
        @SerializedName("user_id") var userId: String? = null
        @SerializedName("token") var token: String? = null
        @SerializedName("region") var region: String? = null
        @SerializedName("locale") var locale: String? = null
        @SerializedName("app_version") var appVersion: String? = null
        @SerializedName("platform") var platform: String? = null
        @SerializedName("device_model") var deviceModel: String? = null
        @SerializedName("report_time") var reportTime: Long = 0L

        /** Takes the current init values and the send time. */
        fun refresh() {
            val params = EventCenter.instance.params
            appId = params.appId
            userId = params.userId
            token = params.token
            region = params.region
            locale = params.locale
            appVersion = params.appVersion
            platform = params.platform
            deviceModel = params.deviceModel
            reportTime = System.currentTimeMillis()
        }
    }
}
