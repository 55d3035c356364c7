/*
 * Carries one integer printer status code as a Jsonable event payload.
 */
package com.dalveren.react.sdk.bridge.protocol

import com.dalveren.react_lib.core.Jsonable

data class PrinterStatusEventData(val statusCode: Int) : Jsonable()
