/*
 * Holds crash-time context: session, user, device and OS strings plus optional diagnostic sections
 * and an event log, each nullable and null until assigned.
 */
package com.dalveren.react_lib.core

class CrashContext {
    var sessionId: String? = null
    var userId: String? = null
    var deviceModel: String? = null
    var osVersion: String? = null
    var memoryInfo: LocationInfo? = null
    var batteryInfo: PermissionStatusInfo? = null
    var networkInfo: NotificationSettings? = null
    var storageInfo: InstalledAppList? = null
    var processInfo: DeviceSecurityInfo? = null
    var threadInfo: DeviceInfo3? = null
    var eventLog: EventLog? = null
}
