package com.dalveren.react_lib.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dalveren.sz.chatbot.token.TokenManager
import com.dalveren.sz.library.livechat.DefaultWebActivity

/** Opens the chat bubble's web pages: the given address, or else the ended chat's feedback (CSAT) page. */
object BubbleBridge {
    fun open(context: Context, chatKey: String?, tokenSuffix: String?, channel: String?, url: String?) {
        // Built as the RN path (ChatSetup) builds its chat page address.
        var page = if (url.isNullOrEmpty())
            "${LiveChatSdk2.getCsatUrl()}chatKey=$chatKey&chatAccessToken=${TokenManager.token}&tokenSuffix=$tokenSuffix"
        else url
        if (url.isNullOrEmpty() && !channel.isNullOrEmpty()) page += "&channel=$channel"
        val intent = Intent(context, DefaultWebActivity::class.java).putExtra(DefaultWebActivity.urlKey, page)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
