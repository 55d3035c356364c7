package com.dalveren.web.sdk.bridge.protocol.popup

import com.dalveren.react_lib.core.Jsonable

/**
 * Reply to showPopUp.
 */
class ShowPopupResponse : Jsonable()
