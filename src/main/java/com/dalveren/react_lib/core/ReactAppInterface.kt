/*
 * Contract for controlling the React layer: managing the ErrorHandler3 callback observer, toggling
 * enabled, debug and verbose modes, setting string properties and opening a React activity.
 */
package com.dalveren.react_lib.core

import com.dalveren.apm.base.api.observer.CallbackObserver

@RetainedType
interface ReactAppInterface {
  fun getCallbackObserver(): CallbackObserver<ErrorHandler3>

  fun addCallbackObserver(observer: CallbackObserver<ErrorHandler3>)

  fun clearCallbacks()

  fun setEnabled(enable: Boolean)

  fun setDebug(enable: Boolean)

  fun setVerbose(enable: Boolean)

  fun putProperty(key: String, value: String)

  fun openReactActivity(activity: Class<Any>, bundleName: String, moduleName: String, propsString: String, enterType: Int)
}
