/*
 * Value holder pairing user and channel IDs with a UserRole.
 */
package com.dalveren.internetcall.model.param

import com.dalveren.internetcall.UserRole

data class JoinChannelSingleModeParam(
    val userId: String,
    val channelId: String,
    val userRole: UserRole,
)
