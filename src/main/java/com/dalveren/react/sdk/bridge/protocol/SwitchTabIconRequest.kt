/*
 * Request naming a tab and its integer icon state, without a Jsonable base.
 */
package com.dalveren.react.sdk.bridge.protocol

data class SwitchTabIconRequest(
    val tab: String,
    val iconState: Int
)
