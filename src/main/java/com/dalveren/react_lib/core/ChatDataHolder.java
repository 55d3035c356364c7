/*
 * Carries one string that Gson reads from and writes to the JSON key "chatData", with plain
 * accessors.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class ChatDataHolder {

    @SerializedName("chatData")
    public String chatData;

    public String getChatData() {
        return chatData;
    }

    public void setChatData(String chatData) {
        this.chatData = chatData;
    }
}
