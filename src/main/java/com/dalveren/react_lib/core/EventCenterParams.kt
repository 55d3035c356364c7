package com.dalveren.react_lib.core

/**
 * What the event center reports with: the user, app and device values read once at init
 * (EventCenterManager.reportParams), the upload host, and the page names that start a new
 * page switch (PageTracker).
 */
class EventCenterParams(
    val deviceModel: String?,
    val locale: String?,
    val userId: String?,
    val platform: String?,
    val appVersion: String?,
    val region: String?,
    val token: String?,
    val permissions: Set<String>?,
    val appId: String?
) {
    val pageNames: MutableSet<String> = HashSet()

    /** The environment host of the app (AppEnvAdapter), as the other APM uploads use. */
    fun baseUrl(): String = ApiConfig.getBaseUrl()
}
