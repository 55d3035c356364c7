/*
 * Holds chat session data as a plain mutable bean: private fields, each with a getter and a
 * setter, and no validation or other logic. It extends JsonUtils and appears as the data member of
 * SendDataEntity.
 */
package com.dalveren.sz.chatbot.entity;

import com.dalveren.react_lib.core.JsonUtils;

public class ChatDataEntity extends JsonUtils {

    /**
     * Fields use snake_case names. Most accessors keep the underscores, such as getPooling_domain,
     * but the last three fields have camelCase accessors, so the field name and the accessor name
     * differ for them.
     */
    private String pooling_domain;
    private String url;
    private String session_key;
    private String agent_avatar;
    /**
     * Fields that are never set keep the Java defaults: 0 for numbers, false for booleans and null
     * for strings. A reader therefore can't tell a missing value from a real 0 or false.
     */
    private int chat_status;
    /**
     * The only long field here; every other counter in this class is an int.
     */
    private long queue_position_max;
    /**
     * show and has_show are two independent flags, and setting one leaves the other unchanged.
     */
    private boolean show;
    private int status_num;
    private String session_id;
    private boolean has_show;
    private String queuing_avatar;
    private int sequence;
    private String channel;
    private String chat_key;
    /**
     * Read and written through getChatAccessToken and setChatAccessToken, not through a snake_case
     * accessor like the fields above.
     */
    private String chat_access_token;
    /**
     * Stored and returned unchanged; nothing in this class converts it or counts it down.
     */
    private int chat_access_token_remain_time;
    private String token_suffix;


    public String getPooling_domain() {
        return pooling_domain;
    }

    public void setPooling_domain(String pooling_domain) {
        this.pooling_domain = pooling_domain;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSession_key() {
        return session_key;
    }

    public void setSession_key(String session_key) {
        this.session_key = session_key;
    }

    public String getAgent_avatar() {
        return agent_avatar;
    }

    public void setAgent_avatar(String agent_avatar) {
        this.agent_avatar = agent_avatar;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public int getStatus_num() {
        return status_num;
    }

    public void setStatus_num(int status_num) {
        this.status_num = status_num;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getQueuing_avatar() {
        return queuing_avatar;
    }

    public void setQueuing_avatar(String queuing_avatar) {
        this.queuing_avatar = queuing_avatar;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getChat_status() {
        return chat_status;
    }

    public void setChat_status(int chat_status) {
        this.chat_status = chat_status;
    }

    public long getQueue_position_max() {
        return queue_position_max;
    }

    public void setQueue_position_max(long queue_position_max) {
        this.queue_position_max = queue_position_max;
    }

    public boolean isHas_show() {
        return has_show;
    }

    public void setHas_show(boolean has_show) {
        this.has_show = has_show;
    }

    public String getChat_key() {
        return chat_key;
    }

    public void setChat_key(String chat_key) {
        this.chat_key = chat_key;
    }

    /**
     * A search for chat_access_token finds the field but not this method, which is named
     * chatAccessToken.
     */
    public String getChatAccessToken() {
        return chat_access_token;
    }

    public void setChatAccessToken(String chatAccessToken) {
        this.chat_access_token = chatAccessToken;
    }

    public int getChatAccessTokenRemainTime() {
        return chat_access_token_remain_time;
    }

    public void setChatAccessTokenRemainTime(int chatAccessTokenRemainTime) {
        this.chat_access_token_remain_time = chatAccessTokenRemainTime;
    }

    public String getTokenSuffix() {
        return token_suffix;
    }

    public void setTokenSuffix(String tokenSuffix) {
        this.token_suffix = tokenSuffix;
    }
}
