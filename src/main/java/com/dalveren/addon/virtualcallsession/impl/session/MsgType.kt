/*
 * Maps message type strings to enum constants through fromString. Matching is exact and
 * case-sensitive, so any unlisted or differently cased string yields Unknown.
 */
package com.dalveren.addon.virtualcallsession.impl.session

enum class MsgType {
    Queuing,
    QueuingWithoutAgent,
    QueuingNonWorkingHours,
    QueuingCloseOffDuty,
    CsJoined,
    AgentPickedUp,
    AgentOnHoldStart,
    AgentOnHoldEnd,
    SystemCloseSession,
    AgentCloseSession,
    UserNetworkUnstable,
    UserNetworkUnstableRecover,
    AgentNetworkUnstable,
    AgentNetworkUnstableRecover,
    AgentAbnormalExit,
    AgentAbnormalExitRecover,
    /**
     * Unknown has no string of its own; only the else branch returns it, while every other
     * constant has at least one matching string.
     */
    Unknown,
    FusingSwitch
    ;

    companion object {

        fun fromString(msgType: String): MsgType {
            // Some strings share a constant: PICK_UP and AGENT_PICK_UP both give AgentPickedUp,
            // and SESSION_CLOSE_SYSTEM_ERROR and SYSTEM_CLOSE_SESSION both give
            // SystemCloseSession. The original string therefore cannot be recovered from the
            // result.
            return when(msgType) {
                "QUEUING" -> Queuing
                "QUEUING_WITHOUT_AGENT" -> QueuingWithoutAgent
                "QUEUING_NON_WORKING_HOURS" -> QueuingNonWorkingHours
                "QUEUING_CLOSE_OFF_DUTY" -> QueuingCloseOffDuty
                "CS_JOINED" -> CsJoined
                "PICK_UP" -> AgentPickedUp
                "AGENT_PICK_UP" -> AgentPickedUp
                "AGENT_ON_HOLD_START" -> AgentOnHoldStart
                "AGENT_ON_HOLD_END" -> AgentOnHoldEnd
                "SESSION_CLOSE_SYSTEM_ERROR" -> SystemCloseSession
                "SYSTEM_CLOSE_SESSION" -> SystemCloseSession
                "AGENT_CLOSE_SESSION" -> AgentCloseSession
                "USER_NETWORK_UNSTABLE" -> UserNetworkUnstable
                "USER_NETWORK_UNSTABLE_RECOVER" -> UserNetworkUnstableRecover
                "AGENT_NETWORK_UNSTABLE" -> AgentNetworkUnstable
                "AGENT_NETWORK_UNSTABLE_RECOVER" -> AgentNetworkUnstableRecover
                "AGENT_ABNORMAL_EXIT" -> AgentAbnormalExit
                "AGENT_ABNORMAL_EXIT_RECOVER" -> AgentAbnormalExitRecover
                "FUSING_SWITCH" -> FusingSwitch
                else -> Unknown
            }
        }
    }
}
