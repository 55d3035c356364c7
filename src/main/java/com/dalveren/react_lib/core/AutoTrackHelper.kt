/*
 * Decides whether auto-tracking may run and builds page identifiers from view objects. Tracking is
 * ready only when ShopeeTracker is initialized and in the foreground. The page type is the view's
 * class simple name plus an optional tag from the view's own config.
 */
package com.dalveren.react_lib.core

import android.text.TextUtils
import com.dalveren.shopeetracker.ShopeeTracker

/**
 * 统计上报相关的工具类
 */
object AutoTrackHelper {

    // 1609430400000 => 2021/1/1 00:00:00 (UTC+8)
    const val MIN_VALID_TIME = 1609430400000

    fun isTrackerReady() : Boolean {
        if (!ShopeeTracker.isInitialized()) {
            return false
        }

        if (!ShopeeTracker.getInstance().isForeground) {
            return false
        }

        return true
    }

    fun isAfterMinTime(time: Long) : Boolean {
        return time > MIN_VALID_TIME
    }

    fun getPageType(view: Any): String {
        val config = if (view is AutoTrackConfigProvider) {
            view.provideAutoTrackConfig()
        } else {
            null
        }

        if (getViewKey(view).isEmpty()) {
            return ""
        }

        var classSimpleName = view.javaClass.simpleName
        // A HomeView whose config tag is "detail" gives "HomeView|detail"; a null or empty tag, or
        // no config, leaves the bare class name.
        config?.let {
            with(it.tag()) {
                if (!TextUtils.isEmpty(this)) {
                    classSimpleName += "|$this"
                }
            }
        }

        return classSimpleName
    }

    /**
     * Strings use their own text followed by their hash code, and other objects use their full
     * class name followed by their hash code.
     */
    fun getViewKey(view: Any): String {
        return when (view) {
            is String -> {
                "$view${view.hashCode()}"
            }
            else -> {
                "${view.javaClass.name}${view.hashCode()}"
            }
        }
    }

    /**
     * A null config counts as tracked; only a config whose skipAutoTrack() returns true opts out.
     */
    fun shouldAutoTrack(autoTrackConfig: PageTrackConfig?): Boolean {
        return autoTrackConfig == null || !autoTrackConfig.skipAutoTrack()
    }

}
