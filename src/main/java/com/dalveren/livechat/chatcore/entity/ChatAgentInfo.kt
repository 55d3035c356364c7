/*
 * Declares a kept entity built from an agent's name, id and join time.
 */
package com.dalveren.livechat.chatcore.entity

import androidx.annotation.Keep
import com.dalveren.react_lib.core.BaseEntity

@Keep
class ChatAgentInfo(agent_name: String, agent_id: Int, join_time: Int) : BaseEntity()
