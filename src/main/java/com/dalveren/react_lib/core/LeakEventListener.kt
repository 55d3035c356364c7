/*
 * Callback interface for leak checks. Every method has an empty default body, so implementers
 * override only the events they need.
 */
package com.dalveren.react_lib.core

import java.lang.ref.WeakReference

/**
 * 事件回调，用于对泄漏进行断言
 */
interface LeakEventListener {


    fun onLeakChecked(leakObject: WeakReference<Any>?, isLeaked: Boolean) {}

    // 是否成功
    fun onResult(isSuccess: Boolean, objInfo: String, zipPath: String) {}

    fun onRetained(objInfo: String) {}

    fun onCleared(objInfo: String) {}

    fun onWaiting(currentWaitSecond: Int, objInfo: String) {}
}
