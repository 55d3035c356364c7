package com.dalveren.react_lib.core

import okhttp3.EventListener
import okhttp3.Interceptor

/**
 * 网络配置
 *
 */
open class NetworkConfig(
    var eventListenerFactory: EventListener.Factory,
    var interceptor: Interceptor,
    var cronetEventListener: ProgressListener2.MessageListener,
)
