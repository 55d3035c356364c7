/*
 * Page tracking event stamped with creation time, a fixed "v3" version and "android" platform;
 * validity is delegated to info.
 */
package com.dalveren.react_lib.core

class PageTrackEvent(val pageId: String, val info: PageInfo) {

    constructor(info: PageInfo) : this("", info)

    val version: String = "v3"
    val platform = "android"
    val timestamp = System.currentTimeMillis()

    fun isInfoValid() = info.isValid()

    fun isVersion3() = version == "v3"
}
