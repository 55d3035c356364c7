/*
 * Static checks that compare a raw message-type string with the values of ChatMessageType
 * constants, grouping several constants into error, message, queue, end, established and
 * request-success categories.
 */
package com.dalveren.react_lib.core;

import com.dalveren.livechat.chatcore.util.ChatMessageType;

public class ChatMessageTypeUtils {
  /**
   * Comparison is called on the constant's value, so a null msgType simply yields false.
   */
  public static boolean isErrorType(String msgType) {
    return ChatMessageType.CHATREQUESTFAIL.getValue().equals(msgType)
        || ChatMessageType.AGENTDISCONNECT.getValue().equals(msgType);
  }

  public static boolean isMessageType(String msgType) {
    // Typing and not-typing notices count as message types alongside actual chat messages.
    return ChatMessageType.CHATMESSAGE.getValue().equals(msgType)
        || ChatMessageType.AGENTTYPING.getValue().equals(msgType)
        || ChatMessageType.AGENTNOTTYPING.getValue().equals(msgType);
  }

  public static boolean isQueueUpdate(String msgType) {
    return ChatMessageType.QUEUEUPDATE.getValue().equals(msgType);
  }

  public static boolean isChatEnd(String msgType) {
    return ChatMessageType.CHATEND.getValue().equals(msgType);
  }

  public static boolean isChatEstablished(String msgType) {
    return ChatMessageType.CHATESTABLISHED.getValue().equals(msgType);
  }

  public static boolean isChatRequestSuccess(String msgType) {
    return ChatMessageType.CHATREQUESTSUCCESS.getValue().equals(msgType);
  }
}
