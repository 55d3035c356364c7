/*
 * Tracker user action of type 4 whose payload is a JSON string. One constructor copies app
 * version, app id, user id, advertising id and fingerprint from the tracker singleton, together
 * with fields of a CrashContext, into a DeviceEventPayload and serializes it with GsonUtils. The
 * other constructor restores an action from a stored id and an already-serialized string.
 */
package com.dalveren.react_lib.core

import android.util.Base64
import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.model.UserAction
import com.dalveren.shopeetracker.utils.GsonUtils

class ReactUserAction : UserAction {
    companion object {
        private const val TYPE = 4;
    }

    private var actionData: String

    /**
     * Passes id 0 to the base class, and the event timestamp is the wall-clock time at
     * construction.
     */
    constructor(dataPoint: CrashContext) : super(0L) {
        val config = ShopeeTracker.getInstance().trackingMeta
        val eventPayload = DeviceEventPayload()
        val trackerConfig = ShopeeTracker.getInstance().configInstance
        eventPayload.eventTimestamp = System.currentTimeMillis()
        eventPayload.appVersion = config.app_version
        eventPayload.appId = config.appId
        // When the tracker config is null, userId keeps whatever default the payload has.
        if (trackerConfig != null) {
            eventPayload.userId = trackerConfig.userId
        }
        eventPayload.advertisementId = config.advertising_id
        val fingerprint = config.finger_print
        // Encoded with NO_WRAP, so the Base64 text has no line breaks; when the fingerprint is
        // null, the field keeps its default.
        if (fingerprint != null) {
            eventPayload.deviceFingerprint = Base64.encodeToString(
                fingerprint.toByteArray(),
                Base64.NO_WRAP
            )
        }
        eventPayload.platform = "android"
        eventPayload.triggerSource = dataPoint.userId
        eventPayload.clientId = dataPoint.sessionId
        eventPayload.deviceId = dataPoint.deviceModel
        eventPayload.highFrequency = dataPoint.eventLog
        eventPayload.notification = dataPoint.networkInfo
        eventPayload.lowFrequency = dataPoint.threadInfo
        eventPayload.middleFrequency = dataPoint.processInfo
        eventPayload.installedApp = dataPoint.storageInfo
        eventPayload.locationInfo = dataPoint.memoryInfo
        eventPayload.permissionStatus = dataPoint.batteryInfo
        eventPayload.taskId = dataPoint.osVersion
        actionData = GsonUtils.toJson(eventPayload,false)
    }

    constructor(id:Long, actionData: String) : super(id) {
        this.actionData = actionData
    }

    override fun getType(): Int {
        return TYPE
    }

    override fun getActionData(): String {
        return actionData
    }

}
