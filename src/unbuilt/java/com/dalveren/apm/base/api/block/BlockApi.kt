/*
 * Declares the block-monitoring service; its one member exposes the observer that carries
 * BlockInfo results.
 */
package com.dalveren.apm.base.api.block

import com.dalveren.android.spear.SpearService
import com.dalveren.apm.base.api.observer.CallbackObserver
import com.dalveren.react_lib.core.BlockInfo

@SpearService
interface BlockApi {
    fun getBlockObserver(): CallbackObserver<BlockInfo>
}
