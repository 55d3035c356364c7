package com.dalveren.web.sdk.bridge.protocol.login

/**
 * The page's login call.
 */
class LoginRequest
