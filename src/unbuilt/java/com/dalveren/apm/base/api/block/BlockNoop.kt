/*
 * Inert BlockApi that still hands out a real observer, created once per instance and returned on
 * every call.
 */
package com.dalveren.apm.base.api.block

import com.dalveren.android.spear.SpearNoop
import com.dalveren.apm.base.api.observer.CallbackObserver
import com.dalveren.react_lib.core.BlockInfo

@SpearNoop
class BlockNoop: BlockApi {
    private val blockObserver = CallbackObserver<BlockInfo>()

    override fun getBlockObserver() = blockObserver
}
