package com.dalveren.react_lib.core

import android.content.Context
import android.webkit.WebChromeClient

open class BaseWebChromeClient(val appContext: Context) : WebChromeClient()
