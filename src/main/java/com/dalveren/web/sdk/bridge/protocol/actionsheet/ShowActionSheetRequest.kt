package com.dalveren.web.sdk.bridge.protocol.actionsheet

/**
 * The page's showActionSheet call.
 */
class ShowActionSheetRequest
