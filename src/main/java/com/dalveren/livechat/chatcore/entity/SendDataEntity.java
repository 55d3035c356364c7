/*
 * Pairs an action string with a ChatDataEntity payload. The payload is held by reference, so later
 * changes to that ChatDataEntity show through getData.
 */
package com.dalveren.livechat.chatcore.entity;

import androidx.annotation.Keep;

import com.dalveren.react_lib.core.BaseEntity;

@Keep
public class SendDataEntity extends BaseEntity {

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

    public void setData(ChatDataEntity data) {
        this.data = data;
    }
}
