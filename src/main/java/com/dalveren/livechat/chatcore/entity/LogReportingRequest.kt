/*
 * Carries one log entry, a level and a message, as a BaseEntity.
 */
package com.dalveren.livechat.chatcore.entity

import androidx.annotation.Keep
import com.dalveren.react_lib.core.BaseEntity

@Keep
data class LogReportingRequest(
    val level: String,
    val message: String
) : BaseEntity()
