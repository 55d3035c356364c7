package com.dalveren.react_lib.core

/** JS request to show (load url) or close the live-chat feedback page. */
class LiveChatFeedbackShowRequest2(val isShown: Boolean, val url: String)
