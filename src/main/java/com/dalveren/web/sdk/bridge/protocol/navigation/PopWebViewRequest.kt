package com.dalveren.web.sdk.bridge.protocol.navigation

/**
 * The page's popWebView call.
 */
class PopWebViewRequest
