/*
 * Module that installs through Installable's default behaviour, builds a BlockTaskFactory around
 * itself and holds a CallbackObserver for BlockListener callbacks.
 */
package com.dalveren.apm.block

import com.dalveren.apm.base.api.observer.CallbackObserver
import com.dalveren.react_lib.core.BlockListener
import com.dalveren.react_lib.core.BlockTaskFactory
import com.dalveren.react_lib.core.ClassMarker3
import com.dalveren.react_lib.core.ConfigProvider3
import com.dalveren.react_lib.core.Installable
import com.dalveren.react_lib.core.ObserverProvider2

@ClassMarker3
internal class BlockModule : ObserverProvider2, Installable {
    override fun install() {
        super<Installable>.install()
    }

    override fun taskFactory(): ConfigProvider3 {
        // A new factory is made on each call, with this module passed to it.
        return BlockTaskFactory(this)
    }

    /**
     * One observer is created with the module and kept for its lifetime.
     */
    override val observer = CallbackObserver<BlockListener>()
}
