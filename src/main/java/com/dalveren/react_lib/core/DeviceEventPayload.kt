/*
 * Gson-mapped payload that gathers device, user, app, permission, location and installed-app data
 * for one event. Every field is mutable and starts as null or zero, so callers set only the
 * sections they have before serializing it.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

class DeviceEventPayload {
    @SerializedName("platform")
    var platform: String? = null

    @SerializedName("app_version")
    var appVersion: String? = null

    /**
     * Gson leaves out null fields by default, so any nullable section that is never set, like
     * userid, does not appear in the JSON.
     */
    @SerializedName("userid")
    var userId: Long? = null

    /**
     * The low, middle and high frequency sections each hold a different type under their own JSON
     * key.
     */
    @SerializedName("low_frequency")
    var lowFrequency: com.dalveren.react_lib.core.DeviceInfo3? = null

    @SerializedName("high_frequency")
    var highFrequency: EventLog? = null

    @SerializedName("notification")
    var notification: NotificationSettings? = null

    @SerializedName("location_info")
    var locationInfo: com.dalveren.react_lib.core.LocationInfo? = null

    /**
     * The non-null numeric fields app_id and event_timestamp are always written, and are 0 when
     * never assigned.
     */
    @SerializedName("app_id")
    var appId = 0

    @SerializedName("deviceid")
    var deviceId: String? = null

    @SerializedName("middle_frequency")
    var middleFrequency: com.dalveren.react_lib.core.DeviceSecurityInfo? = null

    @SerializedName("installed_app")
    var installedApp: com.dalveren.react_lib.core.InstalledAppList? = null

    @SerializedName("advertisement_id")
    var advertisementId: String? = null

    @SerializedName("event_timestamp")
    var eventTimestamp: Long = 0

    @SerializedName("permission_status")
    var permissionStatus: com.dalveren.react_lib.core.PermissionStatusInfo? = null

    @SerializedName("trigger_source")
    var triggerSource: String? = null

    @SerializedName("client_id")
    var clientId: String? = null

    @SerializedName("task_id")
    var taskId: String? = null

    @SerializedName("device_fingerprint")
    var deviceFingerprint: String? = null
}
