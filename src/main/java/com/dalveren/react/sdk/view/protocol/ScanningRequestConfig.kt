/*
 * Scan settings: whether the torch is on, plus an integer facing mode.
 */
package com.dalveren.react.sdk.view.protocol

data class ScanningRequestConfig(val isTorchOn: Boolean, val facingMode: Int)
