/*
 * String keys for a chat bot. Each value is a prefixed snake_case name: join, the close tip's
 * content, confirm and cancel, queue info, and message number.
 */
package com.dalveren.react_lib.core;

public class ChatBotKeys {
   public static final String JOIN = "bke_chat_bot_join";
   public static final String CLOSE_TIP_CONTENT = "bke_chat_bot_close_tip_content";
   public static final String CLOSE_TIP_CONFIRM = "bke_chat_bot_close_tip_confirm";
   public static final String CLOSE_TIP_CANCEL = "bke_chat_bot_close_tip_cancel";
   public static final String QUEUE_INFO = "bke_chat_bot_queue_info";
   public static final String MSG_NUM = "bke_chat_bot_msg_num";
}
