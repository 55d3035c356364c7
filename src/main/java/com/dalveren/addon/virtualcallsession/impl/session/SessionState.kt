/*
 * Models a virtual call session as a closed set of stages: idle, queuing, connecting, accepted, on
 * hold start and end, failed and ended. Every state except Idle carries an isRejoin flag, and
 * Connecting, Accepted and OnHoldStart also carry a VirtualCallConfig. Queuing and Connecting
 * compare on a single field, while the other data classes compare on all their constructor fields.
 */
package com.dalveren.addon.virtualcallsession.impl.session

import com.google.gson.JsonObject
import com.dalveren.react_lib.core.CsJoinedInfo
import com.dalveren.react_lib.core.VirtualCallConfig

/**
 * Being sealed, a when over SessionState can cover every subtype without an else branch.
 */
sealed class SessionState {
    /**
     * A single shared instance with no data.
     */
    object Idle : SessionState()
    data class Queuing(
        val sessionId: String,
        val queueNumber: Int = 1,
        val queuingMusicUrl: String =
            "https://fileproxy.example/api/v2/files/Y3MtaW5ob3VzZTAx/07b006afdb484eaa98494f804f62e2ed.mp3",
        val maxQueueNumber: Int,
        val csJoinedInfo: CsJoinedInfo = CsJoinedInfo(),
        val agentStatus: Int?,
        val isRejoin: Boolean = false
    ) : SessionState() {
        // Two queuing states are the same when they hold the same queue position
        override fun equals(other: Any?): Boolean =
            other is SessionState && other is Queuing && other.queueNumber == queueNumber

        /**
         * Matches equals, so Queuing("a", 3, …) and Queuing("b", 3, …) are equal and both hash to
         * 3.
         */
        override fun hashCode(): Int = queueNumber
    }

    /**
     * sessionId defaults to an empty string, while virtualCallConfig must always be given.
     */
    data class Connecting(
        val sessionId: String = "",
        val csJoinedInfo: CsJoinedInfo = CsJoinedInfo(),
        val agentStatus: Int?,
        val isRejoin: Boolean = false,
        val virtualCallConfig: VirtualCallConfig
    ) : SessionState() {
        // Identity depends only on the joined agent info
        override fun equals(other: Any?): Boolean =
            other is SessionState && other is Connecting && other.csJoinedInfo == csJoinedInfo

        /**
         * Built from csJoinedInfo alone, matching equals, so a different sessionId does not change
         * the hash.
         */
        override fun hashCode(): Int = csJoinedInfo.hashCode()
    }

    /**
     * pickedUpTime is -1L unless given, and shouldUnmute has no default here.
     */
    data class Accepted(
        val sessionId: String,
        val csJoinedInfo: CsJoinedInfo,
        val pickedUpTime: Long = -1L,
        val isRejoin: Boolean = false,
        val virtualCallConfig: VirtualCallConfig,
        val shouldUnmute : Boolean
    ) : SessionState()

    data class Failed(
        val dialogData: JsonObject? = null,
        val isRejoin: Boolean = false
    ) : SessionState()

    data class OnHoldStart(
        val sessionId: String,
        val onHoldMusicUrl: String,
        val csJoinedInfo: CsJoinedInfo,
        val isRejoin: Boolean = false,
        val virtualCallConfig: VirtualCallConfig
    ) : SessionState()

    /**
     * Unlike the other states, csJoinedInfo may be null here, and shouldUnmute defaults to true.
     */
    data class OnHoldEnd(
        val sessionId: String,
        val csJoinedInfo: CsJoinedInfo?,
        val isRejoin: Boolean = false,
        val shouldUnmute: Boolean = true
    ) : SessionState()

    data class SessionEnd(
        val sessionId: String,
        val domain: String = "help.test.example",
        val isRejoin: Boolean = false
    ) : SessionState()
}
