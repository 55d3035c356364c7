/*
 * Records timing for one message or a merged run of messages: wall and CPU time, optional
 * frame-phase durations, a count, identifying fields and stack traces. Gson writes the fields
 * under their snake_case names. It skips the two @Transient trace holders, so refreshStackTraces
 * copies their text into the stack and stacks fields. Reset clears the holders for reuse.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class MessageExecutionInfo(
        @SerializedName("type")
        var messageType: Int = MessageInfoStore.TYPE_JOB_QUEUE,
        @SerializedName("wall_time")
        var wallDuration: Long = 0L,
        @SerializedName("cpu_time")
        var cpuDuration: Long = 0L,
        @SerializedName("do_frame")
        var isDoFrame: Boolean? = null,
        @SerializedName("input_time")
        var inputDuration: Long? = null,
        @SerializedName("anim_time")
        var animDuration: Long? = null,
        @SerializedName("traversal_time")
        var traversalDuration: Long? = null,
        @SerializedName("counts")
        var messageCounts: Int = 1,
        @SerializedName("what")
        var what: Int? = null,
        @SerializedName("handler")
        var handler: String? = null,
        @SerializedName("callback")
        var callback: String? = null,
        @Transient
        var stackTrace: Resettable? = null,
        @Transient
        var stackTraces: HashMap<Int, Resettable>? = null,
        @SerializedName("stack")
        var stackTraceString: String? = null,
        @SerializedName("stacks")
        var stackTraceStrings: HashMap<Int, String>? = null,
        @SerializedName("occur_time")
        var occurTime: Long = 0L,
        @SerializedName("end_time")
        var endTime: Long = 0L
) {
    /**
     * Equality compares message types with MessageInfoUtils.isSameMessageType rather than ==. It
     * does not compare stackTraces, stackTraceStrings or endTime.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) {
            return false
        }

        other as MessageExecutionInfo

        if (!MessageInfoUtils.isSameMessageType(messageType, other.messageType)) return false
        if (wallDuration != other.wallDuration) return false
        if (cpuDuration != other.cpuDuration) return false
        if (isDoFrame != other.isDoFrame) return false
        if (inputDuration != other.inputDuration) return false
        if (animDuration != other.animDuration) return false
        if (traversalDuration != other.traversalDuration) return false
        if (messageCounts != other.messageCounts) return false
        if (what != other.what) return false
        if (handler != other.handler) return false
        if (callback != other.callback) return false
        if (stackTrace != other.stackTrace) return false
        if (stackTraceString != other.stackTraceString) return false
        if (occurTime != other.occurTime) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines a subset of the fields that equals compares, starting from the MessageInfoUtils
        // type hash and multiplying by 31 at each step. The frame-phase durations and endTime are
        // left out.
        var result = MessageInfoUtils.messageTypeHash(messageType)
        result = 31 * result + wallDuration.hashCode()
        result = 31 * result + cpuDuration.hashCode()
        result = 31 * result + messageCounts
        result = 31 * result + (what ?: 0)
        result = 31 * result + (handler?.hashCode() ?: 0)
        result = 31 * result + (callback?.hashCode() ?: 0)
        result = 31 * result + (stackTrace?.hashCode() ?: 0)
        result = 31 * result + (stackTraceString?.hashCode() ?: 0)
        result = 31 * result + occurTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "MessageExecutionInfo(" +
                "messageType=${MessageInfoUtils.typeName(messageType)}, " +
                "wallDuration=$wallDuration, " +
                "cpuDuration=$cpuDuration, " +
                "isDoFrame=$isDoFrame, " +
                "inputDuration=$inputDuration, " +
                "animDuration=$animDuration, " +
                "traversalDuration=$traversalDuration, " +
                "messageCounts=$messageCounts, " +
                "what=$what, " +
                "handler=$handler, " +
                "callback=$callback, " +
                "stackTrace=$stackTrace, " +
                "stackTraces=$stackTraces, " +
                "stackTraceString=$stackTraceString, " +
                "stackTraceStrings=$stackTraceStrings, " +
                "occurTime=$occurTime, " +
                "endTime=$endTime)"
    }

    /**
     * stackTraceString is always rewritten and becomes null when stackTrace is null.
     * stackTraceStrings is replaced only when multiStackTracer is true and stackTraces exists;
     * otherwise it keeps its previous value.
     */
    fun refreshStackTraces(multiStackTracer: Boolean = false) {
        stackTraceString = stackTrace?.describe()
        if (multiStackTracer && stackTraces != null) {
            // A LinkedHashMap keeps the keys in the order stackTraces yields them; for example,
            // {1: a, 2: b} becomes {1: a.describe(), 2: b.describe()}.
            val stacks = LinkedHashMap<Int, String>()
            stackTraces?.forEach {
                stacks[it.key] = it.value.describe()
            }
            stackTraceStrings = stacks
        }
    }

    /**
     * Clears trace state for reuse and leaves the timing fields, the stackTrace reference and
     * stackTraceString unchanged.
     */
    fun reset() {
        stackTrace?.reset()
        stackTraces?.forEach {
            it.value.reset()
        }
        // Each holder is reset before the map is emptied, because once the map is cleared they can
        // no longer be reached through it.
        stackTraces?.clear()

        stackTraceStrings?.clear()
    }
}
