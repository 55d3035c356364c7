/*
 * Declares the host-side hooks for starting and stopping screenshot detection. Each receives the
 * caller's view tag, the raw parameter string and a resolver for the response.
 */
package com.dalveren.react.sdk.bridge.modules.app.screenshot

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.bridge.protocol.ScreenshotResponse

interface IScreenshotDetectionProvider {
  fun registerDetection(reactTag: Int, param: String, promise: PromiseResolver<DataResponse<ScreenshotResponse>>)
  fun unregisterDetection(reactTag: Int, param: String, promise: PromiseResolver<DataResponse<ScreenshotResponse>>)
}
