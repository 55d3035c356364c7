package com.dalveren.web.sdk.bridge.protocol.popup

/**
 * The page's showPopUp call.
 */
class ShowPopupRequest
