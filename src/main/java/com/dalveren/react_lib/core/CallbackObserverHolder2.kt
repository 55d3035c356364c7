/*
 * Gives each instance its own CallbackObserver of HeapDumpListener, exposed through
 * ObserverProvider.
 */
package com.dalveren.react_lib.core

import com.dalveren.apm.base.api.observer.CallbackObserver

@LibraryMarker2
class CallbackObserverHolder2 : ObserverProvider {
    override var callbackObserver: CallbackObserver<HeapDumpListener> = CallbackObserver()
}
