package com.dalveren.web.sdk.bridge.protocol.sharing

/**
 * The page's showSharingPanel call.
 */
class ShowSharingPanelRequest
