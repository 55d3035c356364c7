/*
 * Supplies one CallbackObserver of BlockListener, created with the holder, as its observer.
 */
package com.dalveren.react_lib.core

import com.dalveren.apm.base.api.observer.CallbackObserver

@KeepMarker
class CallbackObserverHolder : ObserverProvider2 {

    override val observer: CallbackObserver<BlockListener> = CallbackObserver()
}
