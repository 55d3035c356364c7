package com.dalveren.web.sdk.bridge.protocol.actionsheet

import com.dalveren.react_lib.core.Jsonable

/**
 * Reply to showActionSheet.
 */
class ShowActionSheetResponse : Jsonable()
