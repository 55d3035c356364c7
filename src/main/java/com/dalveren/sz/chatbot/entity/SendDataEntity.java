/*
 * Pairs an action string with a nested ChatDataEntity. Both start as null until they are set.
 */
package com.dalveren.sz.chatbot.entity;

import com.dalveren.react_lib.core.JsonUtils;

public class SendDataEntity extends JsonUtils {

    private String action;
    private ChatDataEntity data;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public ChatDataEntity getData() {
        return data;
    }

    /**
     * Stores the reference it is given, so later changes to that object show through getData.
     */
    public void setData(ChatDataEntity data) {
        this.data = data;
    }
}
