/*
 * Bundles a set of chat parameters: the chat key, session and chatbot session ids, entry data, a
 * backdrop color, an enter type, a func string and two flags. There is no no-argument constructor,
 * so every instance comes from one of the two constructors. The setters can change any value
 * afterwards.
 */
package com.dalveren.livechat.chatcore.entity;

import androidx.annotation.Keep;

import com.dalveren.react_lib.core.BaseEntity;

@Keep
public class RNPageParams extends BaseEntity {

    private String sessionId;
    private String chatKey;
    private String endBy;
    private String backdropColor;
    private String chatbotSessionId;
    private String entry;
    private boolean withResloved;
    private int enterType;
    private String func;
    private String entryPoint;
    private boolean ratingChangeable;

    public boolean isRatingChangeable() {
        return ratingChangeable;
    }

    public void setRatingChangeable(final boolean ratingChangeable) {
        this.ratingChangeable = ratingChangeable;
    }

    public String getEntryPoint() {
        return entryPoint;
    }

    public void setEntryPoint(final String entryPoint) {
        this.entryPoint = entryPoint;
    }

    public String getFunc() {
        return func;
    }

    public void setFunc(final String func) {
        this.func = func;
    }

    public boolean isWithResloved() {
        return withResloved;
    }

    public void setWithResloved(final boolean withResloved) {
        this.withResloved = withResloved;
    }

    public int getEnterType() {
        return enterType;
    }

    public void setEnterType(final int enterType) {
        this.enterType = enterType;
    }

    public String getEntry() {
        return entry;
    }

    public void setEntry(final String entry) {
        this.entry = entry;
    }

    public String getChatbotSessionId() {
        return chatbotSessionId;
    }

    public void setChatbotSessionId(final String chatbotSessionId) {
        this.chatbotSessionId = chatbotSessionId;
    }

    public String getBackdropColor() {
        return backdropColor;
    }

    public void setBackdropColor(final String backdropColor) {
        this.backdropColor = backdropColor;
    }

    public String getEndBy() {
        return endBy;
    }

    public void setEndBy(final String endBy) {
        this.endBy = endBy;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(final String sessionId) {
        this.sessionId = sessionId;
    }

    public String getChatKey() {
        return chatKey;
    }

    public void setChatKey(String chatKey) {
        this.chatKey = chatKey;
    }

    /**
     * The argument order differs from the field order: func comes before withResloved and
     * enterType, and entryPoint and ratingChangeable come last. Several neighbouring parameters
     * are Strings, so swapping two of them, such as entry and func, still compiles but stores each
     * value in the wrong field.
     */
    public RNPageParams(final String chatKey, final String sessionId, final String endBy, final String backdropColor, final String chatbotSessionId, final String entry, final String func, final boolean withResloved, final int enterType, final String entryPoint, final boolean ratingChangeable) {
        this.chatKey = chatKey;
        this.sessionId = sessionId;
        this.endBy = endBy;
        this.backdropColor = backdropColor;
        this.chatbotSessionId = chatbotSessionId;
        this.entry = entry;
        this.withResloved = withResloved;
        this.enterType = enterType;
        this.func = func;
        this.entryPoint = entryPoint;
        this.ratingChangeable = ratingChangeable;
    }

    /**
     * Sets only chatKey, backdropColor and enterType. sessionId, endBy, chatbotSessionId, entry,
     * func and entryPoint stay null, and withResloved and ratingChangeable stay false. For
     * example, new RNPageParams(key, color, 1) gives getSessionId() null and getEnterType() 1.
     */
    public RNPageParams(String chatKey, String backdropColor, int enterType) {
        this.chatKey = chatKey;
        this.backdropColor = backdropColor;
        this.enterType = enterType;
    }
}
