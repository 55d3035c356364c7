/*
 * Relays each update event to every registered IReactUpdateCallback and implements that interface
 * itself, so a caller reports to this one object. The copy-on-write list lets listeners be added
 * or removed during a dispatch; the running loop still sees the list as it was when it began.
 */
package com.dalveren.bke.lib.react.update

import java.util.concurrent.CopyOnWriteArrayList

object ReactUpdateCallbackManager : IReactUpdateCallback {
    /**
     * Duplicates are kept, so a callback added twice receives each event twice.
     */
    private val callbacks = CopyOnWriteArrayList<IReactUpdateCallback>()

    override fun finish() {
        // Callbacks run in registration order on the caller's thread, and an exception from one
        // stops the rest.
        for (callback in callbacks) {
            callback.finish()
        }
    }

    override fun forceUpdate() {
        for (callback in callbacks) {
            callback.forceUpdate()
        }
    }

    override fun onFail(message: String?) {
        for (callback in callbacks) {
            callback.onFail(message)
        }
    }

    override fun progress(current: Long, total: Long) {
        for (callback in callbacks) {
            callback.progress(current, total)
        }
    }

    override fun silentDownloadFinish() {
        for (callback in callbacks) {
            callback.silentDownloadFinish()
        }
    }

    override fun silentDownloadFail(error: String?) {
        for (callback in callbacks) {
            callback.silentDownloadFail(error)
        }
    }

    fun addReactUpdateCallback(callback: IReactUpdateCallback) {
        callbacks.add(callback)
    }

    fun removeAllReactUpdateCallback() {
        callbacks.clear()
    }

    fun removeReactUpdateCallback(callback: IReactUpdateCallback) {
        // Removes only the first entry equal to the callback.
        callbacks.remove(callback)
    }

}
