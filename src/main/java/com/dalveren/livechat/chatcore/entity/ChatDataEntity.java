/*
 * Holds the state of one chat session as plain fields with accessors: tokens and their remaining
 * time, session and sequence identifiers, queue data, display flags, avatars and URLs. There is no
 * logic, so each getter returns the field as last set, or null, 0 or false if it was never set.
 * The @Keep annotation stops code shrinking from removing or renaming the class and its members,
 * so the snake_case field names stay as written.
 */
package com.dalveren.livechat.chatcore.entity;

import androidx.annotation.Keep;

import com.dalveren.react_lib.core.BaseEntity;

@Keep
public class ChatDataEntity extends BaseEntity {
    private String agent_avatar;
    private String channel;
    private String chat_access_token;

    /**
     * Chat access token 剩余时间
     */
    private int chat_access_token_remain_time;

    private boolean has_show;
    private String entry;
    private String url;
    private String chat_url;
    private String session_id;
    private String seq_id;
    private String pooling_domain;
    private String session_key;
    /**
     * Declared long, unlike the int queuePosition in ChatMessage.
     */
    private long queue_position_max;
    /**
     * Two accessor pairs reach entry_point: getEntry_point/setEntry_point and
     * getEntryPoint/setEntryPoint. Both read and write this one field, so a value set through
     * either pair is seen by both.
     */
    private String entry_point;
    private String queuing_avatar;
    /**
     * sequence (an int) and seq_id (a String) are separate fields, and setting one does not change
     * the other.
     */
    private int sequence;
    private boolean show;
    /**
     * status_num and chat_status are two independent int fields, and each is 0 until set.
     */
    private int status_num;
    private boolean with_resloved;

    /**
     * access token 末尾标示
     */
    private String token_suffix;

    private String chat_key;
    private String chatbot_session_id;
    private int chat_status;

    private boolean rating_changeable;

    private String csat_url;

    /**
     * These accessors use camelCase names over a snake_case field. So do chat_url, token_suffix
     * and the two chat access token fields, and callers must use these method names, not the field
     * names.
     */
    public String getCsatUrl() {
        return csat_url;
    }

    public void setCsatUrl(String csat_url) {
        this.csat_url = csat_url;
    }

    /**
     * Boolean getters put an is prefix on the raw field name and return false if the field was
     * never set.
     */
    public boolean isRating_changeable() {
        return rating_changeable;
    }

    public void setRating_changeable(boolean rating_changeable) {
        this.rating_changeable = rating_changeable;
    }

    public boolean isWith_resloved() {
        return with_resloved;
    }

    public void setWith_resloved(boolean with_resloved) {
        this.with_resloved = with_resloved;
    }

    public String getTokenSuffix() {
        return token_suffix;
    }

    public void setTokenSuffix(String token_suffix) {
        this.token_suffix = token_suffix;
    }

    public String getChatUrl() {
        return chat_url;
    }

    public void setChatUrl(String chat_url) {
        this.chat_url = chat_url;
    }

    public String getSeq_id() {
        return seq_id;
    }

    public void setSeq_id(String seq_id) {
        this.seq_id = seq_id;
    }

    public String getPooling_domain() {
        return pooling_domain;
    }

    public void setPooling_domain(String pooling_domain) {
        this.pooling_domain = pooling_domain;
    }

    public String getSession_key() {
        return session_key;
    }

    public void setSession_key(String session_key) {
        this.session_key = session_key;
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

    public String getEntry_point() {
        return entry_point;
    }

    public void setEntry_point(String entry_point) {
        this.entry_point = entry_point;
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

    public String getAgent_avatar() {
        return agent_avatar;
    }

    public void setAgent_avatar(String agent_avatar) {
        this.agent_avatar = agent_avatar;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChatAccessToken() {
        return chat_access_token;
    }

    /**
     * Only the reference is stored. The token is not checked or trimmed, so null or empty values
     * pass through unchanged.
     */
    public void setChatAccessToken(String access_token) {
        this.chat_access_token = access_token;
    }

    public int getChatAccessTokenRemainTime() {
        return chat_access_token_remain_time;
    }

    /**
     * Accepts any int, including negative values. Nothing here counts down, so the value changes
     * only when it is set again.
     */
    public void setChatAccessTokenRemainTime(int time) {
        this.chat_access_token_remain_time = time;
    }

    public String getEntry() {
        return entry;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    /**
     * Alias of getEntry_point that returns the same field.
     */
    public String getEntryPoint() {
        return entry_point;
    }

    public void setEntryPoint(String entryPoint) {
        this.entry_point = entryPoint;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getChat_key() {
        return chat_key;
    }

    public void setChat_key(String chat_key) {
        this.chat_key = chat_key;
    }

    public String getChatbot_session_id() {
        return chatbot_session_id;
    }

    public void setChatbot_session_id(String chatbot_session_id) {
        this.chatbot_session_id = chatbot_session_id;
    }

    public int getChat_status() {
        return chat_status;
    }

    public void setChat_status(int chat_status) {
        this.chat_status = chat_status;
    }
}
