/*
 * Carries a channel ID, a member count cap and a change-notification flag.
 */
package com.dalveren.internetcall.model.param

data class GetChannelUserListParam(
    val channelId: String,
    val maxCount: Int,
    val notifyMemChange: Boolean,
)
