/*
 * Copies a Looper's pending messages into a list by following the queue head through
 * LooperHookHelper, recording each message's relative time, what code, target and callback as
 * strings.
 */
package com.dalveren.react_lib.core

import android.os.Looper
import android.os.SystemClock
import java.util.LinkedList

object MessageQueueSnapshotter {
    // Walks the looper's pending messages, capturing at most 200 of them.
    fun snapshot(looper: Looper): LinkedList<MessageSnapshot2> {
        val msgs = LinkedList<MessageSnapshot2>()
        var message = LooperHookHelper.getMessageQueueHead(looper)
        val now = SystemClock.uptimeMillis()
        while (message != null) {
            if (msgs.size >= 200) {
                break
            }
            // Times are relative to one uptime sample: a message due at 1500 with now at 1000
            // gives 500, and a negative value means it is overdue.
            msgs += MessageSnapshot2(
                message.`when` - now,
                message.what,
                message.target?.toString(),
                message.callback?.toString()
            )
            message = LooperHookHelper.getNextMessage(message)
        }
        return msgs
    }
}
