package com.dalveren.react_lib.core

import com.dalveren.apm.base.api.observer.CallbackObserver

/**
 * The memory ceiling module: listeners told when a heap dump is taken.
 */
interface ObserverProvider {
    var callbackObserver: CallbackObserver<HeapDumpListener>
}
