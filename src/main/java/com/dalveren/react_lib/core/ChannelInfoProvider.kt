/*
 * Supplies a channel's name and numeric id, given a possibly null Context.
 */
package com.dalveren.react_lib.core

import android.content.Context

interface ChannelInfoProvider {
    fun getChannelName(context: Context?): String
    fun getChannelId(context: Context?): Int
}
