/*
 * Declares printer operations a bridge module can delegate to; every call except onDestroy reports
 * back through a PromiseResolver carrying a DataResponse of Jsonable, while onDestroy takes no
 * promise.
 */
package com.dalveren.react.sdk.bridge.modules.app.edcprinter

import com.dalveren.react_lib.core.Jsonable
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.DataResponse

interface IEDCPrinterModuleProvider {
  fun disconnect(promise: PromiseResolver<DataResponse<Jsonable>>)
  fun initPrinter(promise: PromiseResolver<DataResponse<Jsonable>>)
  fun printBitmap(uri: String, promise: PromiseResolver<DataResponse<Jsonable>>)
  fun lineWrap(
      requestParams: Int,
      promise: PromiseResolver<DataResponse<Jsonable>>
  )
  fun onDestroy()
}
