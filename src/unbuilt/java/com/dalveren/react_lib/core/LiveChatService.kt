/*
 * Contract for a startable, stoppable chat service that exposes status, history, message fetching
 * and listeners.
 */
package com.dalveren.react_lib.core

interface LiveChatService {

    fun start()

    fun stop()

    val config: FriendsStatus

    val history: List<ChatHistoryItem>

    fun fetchMessages(request: GetContactsRequest?): List<ChatMessage2>

    fun addListener(listener: LiveChatListener?)

}
