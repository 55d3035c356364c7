package com.dalveren.react_lib.core;

import android.content.SharedPreferences;

import com.dalveren.sz.chatbot.entity.ChatLocalCacheEntity;

/** The chat-bot bubble's (v1) saved session per room id, as JSON in its preferences file. */
public class ChatEntityStore {
    private final SharedPreferences preferences;

    public ChatEntityStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public ChatLocalCacheEntity getEntity(String roomId) {
        return JsonUtils.fromJson(preferences.getString(roomId, null), ChatLocalCacheEntity.class);
    }

    public void saveEntity(String roomId, ChatLocalCacheEntity entity) {
        preferences.edit().putString(roomId, entity == null ? null : entity.toString()).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
