package com.dalveren.react_lib.core;

import android.content.SharedPreferences;

import com.dalveren.livechat.chatcore.entity.ChatLocalCacheEntity;

/** The chat bubble's (chatcore) saved session per user id, as JSON in its preferences file. */
public class ChatCacheStore {
    private final SharedPreferences preferences;

    public ChatCacheStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public ChatLocalCacheEntity getCacheEntity(String userId) {
        return JsonUtils.fromJson(preferences.getString(userId, null), ChatLocalCacheEntity.class);
    }

    public ChatLocalCacheEntity get(String userId) {
        return getCacheEntity(userId);
    }

    public void put(String userId, ChatLocalCacheEntity entity) {
        preferences.edit().putString(userId, entity == null ? null : JsonUtils.gson.toJson(entity)).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
