/*
 * Mutable bean that extends JsonUtils and gives each of its seven private fields a getter and a
 * setter, with no other logic.
 */
package com.dalveren.sz.chatbot.entity;

import com.dalveren.react_lib.core.JsonUtils;

public class ChatMessage extends JsonUtils {
    private String name;
    private String text;
    /**
     * An int counter that is never set reads as 0, which looks the same as a real zero.
     */
    private int unReadNum;
    private int position;
    /**
     * position and queuePosition are separate; setting one does not change the other.
     */
    private int queuePosition;
    /**
     * Both ids are kept as strings and are never parsed here.
     */
    private String agentId;
    private String userId;

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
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

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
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
}
