package com.dalveren.web.sdk.bridge.protocol.sharing

/**
 * The page's shareData call.
 */
class ShareDataRequest
