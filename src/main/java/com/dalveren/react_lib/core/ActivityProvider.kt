package com.dalveren.react_lib.core

import android.app.Activity

/** The chat's host dialog screen: its activity, the extra that tells it what to do, and where the bubble floats. */
interface ActivityProvider {
    fun getActivity(): Activity
    fun getExtraKey(): String
    fun getExtraValue(): Int
    fun shouldShowFloat(activity: Activity): Boolean
}
