/*
 * Carries three values for a pushed page. ProxyActivity builds one from a chat key, a color string
 * and an enter type, then converts it with toJsonObject for the navigator.
 */
package com.dalveren.sz.chatbot.entity;

import com.dalveren.react_lib.core.JsonUtils;

public class RNPageParams extends JsonUtils {

    private String chatKey;
    private String backdropColor;
    private int enterType;

    /**
     * Stores the arguments exactly as given; a null chatKey or backdropColor is kept, not
     * rejected.
     */
    public RNPageParams(String chatKey, String backdropColor, int enterType) {
        this.chatKey = chatKey;
        this.backdropColor = backdropColor;
        this.enterType = enterType;
    }

    public String getChatKey() {
        return chatKey;
    }

    public void setChatKey(String chatKey) {
        this.chatKey = chatKey;
    }

    public String getBackdropColor() {
        return backdropColor;
    }

    public void setBackdropColor(String backdropColor) {
        this.backdropColor = backdropColor;
    }

    public int getEnterType() {
        return enterType;
    }

    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }
}
