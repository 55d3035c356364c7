/*
 * Carries one chat message as plain fields: sender and agent identifiers, a display name, the
 * text, a reason string, two positions and an unread count. There is no logic; ints default to 0
 * and strings to null until set. The @Keep annotation stops code shrinking from removing or
 * renaming the members.
 */
package com.dalveren.livechat.chatcore.entity;

import androidx.annotation.Keep;

import com.dalveren.react_lib.core.BaseEntity;

@Keep
public class ChatMessage extends BaseEntity {
    private String reason;
    /**
     * position and queuePosition are independent ints, and nothing here keeps them in step.
     */
    private int position;
    private String name;
    private String text;
    private String agentId;
    private String userId;
    private int queuePosition;
    /**
     * Stays 0 until set, so zero also covers a count that was never set.
     */
    private int unReadNum;

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public int getQueuePosition() {
        return queuePosition;
    }

    public void setQueuePosition(int queuePosition) {
        this.queuePosition = queuePosition;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
