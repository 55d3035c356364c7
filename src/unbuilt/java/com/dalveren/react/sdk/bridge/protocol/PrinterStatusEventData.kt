package com.dalveren.react.sdk.bridge.protocol

import com.dalveren.navigator.d

/**
 * Wraps one integer status code; this type does not interpret its values.
 */
data class PrinterStatusEventData(val statusCode: Int) : d()
