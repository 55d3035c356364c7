/*
 * Request data holding one integer sensitivity for starting shake detection.
 */
package com.dalveren.web.sdk.bridge.protocol.shake

data class StartShakeDetectionRequest(val sensitivity: Int)
