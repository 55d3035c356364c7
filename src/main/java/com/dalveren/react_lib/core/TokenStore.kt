package com.dalveren.react_lib.core

import android.content.Context
import com.google.gson.Gson

/** Keeps one sign-in token per user in private preferences; saving null removes it. */
class TokenStore(context: Context) {
    private val prefs = context.getSharedPreferences("social_auth_tokens", Context.MODE_PRIVATE)

    fun save(userId: Long, token: AuthToken?) {
        val editor = prefs.edit()
        if (token == null) editor.remove(userId.toString()) else editor.putString(userId.toString(), Gson().toJson(token))
        editor.apply()
    }

    fun load(userId: Long): AuthToken? =
        prefs.getString(userId.toString(), null)?.let { Gson().fromJson(it, AuthToken::class.java) }
}
