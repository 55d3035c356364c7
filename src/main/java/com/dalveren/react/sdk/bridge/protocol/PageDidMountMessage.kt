/*
 * Page-mount bridge payload; reactTag is -1 unless given.
 */
package com.dalveren.react.sdk.bridge.protocol

data class PageDidMountMessage(val reactTag: Int = -1)
