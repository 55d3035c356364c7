package com.dalveren.apm.memory.vm

import com.dalveren.react_lib.core.ApmModule
import com.dalveren.react_lib.core.CeilingTaskProvider
import com.dalveren.react_lib.core.ModuleMarker
import com.dalveren.react_lib.core.VmApi
import com.dalveren.react_lib.core.VmTaskProvider

@ModuleMarker
class VmModule : VmApi, ApmModule {
    /**
     * Hands this module to VmTaskProvider as the VmApi for its tasks.
     */
    override fun taskFactory(): CeilingTaskProvider {
        return VmTaskProvider(this)
    }
}
