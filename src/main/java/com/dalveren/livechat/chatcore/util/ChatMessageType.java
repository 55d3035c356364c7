/*
 * Lists the live chat message kinds, each paired with the string it was constructed with, such as
 * CHATEND with "ChatEnded", which getValue returns.
 */
package com.dalveren.livechat.chatcore.util;

public enum ChatMessageType {

  CHATREQUESTSUCCESS("ChatRequestSuccess"),
  QUEUEUPDATE("QueueUpdate"),
  CHATESTABLISHED("ChatEstablished"),
  CHATMESSAGE("ChatMessage"),
  AGENTTYPING("AgentTyping"),
  AGENTNOTTYPING("AgentNotTyping"),
  CHATEND("ChatEnded"),
  CHATREQUESTFAIL("ChatRequestFail"),
  AGENTDISCONNECT("AgentDisconnect");

  public String value;

  ChatMessageType(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

}
