/*
 * Exposes one read-only CallbackObserver typed to BlockListener.
 */
package com.dalveren.react_lib.core

import com.dalveren.apm.base.api.observer.CallbackObserver

@RetainedType
interface ObserverProvider2 {
    val observer: CallbackObserver<BlockListener>
}
