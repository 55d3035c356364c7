package com.dalveren.sz.livechatcontainer

import android.content.Context
import android.webkit.WebView

class LiveChatWebView(context: Context) : WebView(context)
