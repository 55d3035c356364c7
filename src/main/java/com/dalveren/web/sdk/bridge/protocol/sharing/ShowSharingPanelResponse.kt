package com.dalveren.web.sdk.bridge.protocol.sharing

import com.dalveren.react_lib.core.Jsonable

/**
 * Reply to showSharingPanel.
 */
class ShowSharingPanelResponse : Jsonable()
