/*
 * Holds the string keys for the chat bot texts and a lookup table that goes from an Android string
 * resource id to its key. The static block fills the table once, when the class is first
 * initialized, so the table is complete before any outside code can read it.
 */
package com.dalveren.sz.chatbot;

import java.util.HashMap;
import java.util.Map;

public class ChatBotKeys {

    public static final String QUEUE_INFO_KEY = "bke_chat_bot_queue_info";
    public static final String JOIN_KEY = "bke_chat_bot_join";
    public static final String TOAST_DOWNLOAD_SUCCESS_KEY = "bke_toast_download_success_livechat";
    public static final String TOAST_DOWNLOAD_FAILED_STORAGE_KEY = "bke_toast_download_failed_storage_livechat";
    public static final String TOAST_DOWNLOAD_FAILED_SYSTEM_ERROR_KEY = "bke_toast_download_failed_system_error_livechat";
    public static final String TOAST_DOWNLOAD_FAILED_PERMISSION_KEY = "bke_toast_download_failed_permission_livechat";
    public static final String CLOSE_TIP_CONTENT_KEY = "bke_chat_bot_close_tip_content";
    public static final String CLOSE_TIP_CONFIRM_KEY = "bke_chat_bot_close_tip_confirm";
    public static final String CLOSE_TIP_CANCEL_KEY = "bke_chat_bot_close_tip_cancel";
    public static final String MSG_NUM_KEY = "bke_chat_bot_msg_num";
    public static final Map<String, String> KEYS_BY_NAME = new HashMap<>();
    /**
     * Filled below with ten entries. In each entry the key string is identical to the name of the
     * resource whose id is the map key, so R.string.bke_chat_bot_join maps to "bke_chat_bot_join".
     */
    public static final Map<Integer, String> KEYS_BY_RESOURCE_ID = new HashMap<>();

    static {
        // Adding a new text needs both a constant above and a put here; a resource without a put
        // returns null from get.
        KEYS_BY_RESOURCE_ID.put(R.string.bke_chat_bot_close_tip_cancel, CLOSE_TIP_CANCEL_KEY);
        KEYS_BY_RESOURCE_ID.put(R.string.bke_chat_bot_close_tip_confirm, CLOSE_TIP_CONFIRM_KEY);
        KEYS_BY_RESOURCE_ID.put(R.string.bke_chat_bot_close_tip_content, CLOSE_TIP_CONTENT_KEY);
        KEYS_BY_RESOURCE_ID.put(R.string.bke_chat_bot_join, JOIN_KEY);
        KEYS_BY_RESOURCE_ID.put(R.string.bke_chat_bot_msg_num, MSG_NUM_KEY);
        KEYS_BY_RESOURCE_ID.put(R.string.bke_chat_bot_queue_info, QUEUE_INFO_KEY);
        KEYS_BY_RESOURCE_ID.put(R.string.bke_toast_download_success_livechat, TOAST_DOWNLOAD_SUCCESS_KEY);
        KEYS_BY_RESOURCE_ID.put(R.string.bke_toast_download_failed_permission_livechat, TOAST_DOWNLOAD_FAILED_PERMISSION_KEY);
        KEYS_BY_RESOURCE_ID.put(R.string.bke_toast_download_failed_storage_livechat, TOAST_DOWNLOAD_FAILED_STORAGE_KEY);
        KEYS_BY_RESOURCE_ID.put(R.string.bke_toast_download_failed_system_error_livechat, TOAST_DOWNLOAD_FAILED_SYSTEM_ERROR_KEY);
    }
}
