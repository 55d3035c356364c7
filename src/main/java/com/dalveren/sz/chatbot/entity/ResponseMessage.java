package com.dalveren.sz.chatbot.entity;

import androidx.annotation.Keep;

import com.dalveren.react_lib.core.JsonUtils;

import java.util.List;

@Keep
public class ResponseMessage extends JsonUtils {

    private String seq_id;
    /**
     * Null until set; callers iterating it must check for that.
     */
    private List<MessagesBean> messages;

    public String getSeq_id() {
        return seq_id;
    }

    public void setSeq_id(String seq_id) {
        this.seq_id = seq_id;
    }

    public List<MessagesBean> getMessages() {
        return messages;
    }

    public void setMessages(List<MessagesBean> messages) {
        this.messages = messages;
    }

    @Keep
    public static class MessagesBean extends JsonUtils {

        private ChatMessage message;
        private String type;

        public ChatMessage getMessage() {
            return message;
        }

        public void setMessage(ChatMessage message) {
            this.message = message;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
