/*
 * Immutable holder of unread status and interaction counts, their last-update timestamps and a
 * status-chat-tab seen flag.
 */
package com.dalveren.react_lib.core

class FriendsStatus(val unreadStatusCount: Int, val unreadInteractionsCount:Int,
                    val lastUpdatedTimestamp: Long,
                    val interactionLastUpdatedTimestamp: Long,
                    val isStatusChatTabSeen: Boolean){
}
