/*
 * Value holder for a channel request: id, maximum count and member-change notification flag.
 */
package com.dalveren.react_lib.core

data class ChannelRequest(
    val channelId: String,
    val maxCount: Int,
    val notifyMemChange: Boolean
) {
    override fun toString() =
        "GetChannelUserListParam(channelId=$channelId, maxCount=$maxCount, notifyMemChange=$notifyMemChange)"
}
