/*
 * Immutable holder of user id, channel id and UserRole, compared by value.
 */
package com.dalveren.react_lib.core

import com.dalveren.internetcall.UserRole

data class JoinChannelSingleModeParam(
    val userId: String,
    val channelId: String,
    val userRole: UserRole
)
