package com.dalveren.web.sdk.bridge.protocol.configurepage

/**
 * The page's configurePage call.
 */
class ConfigurePageRequest
