package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

class LiveChatGetTokenRequest(@SerializedName("sdkParam") val sdkParam: String)
