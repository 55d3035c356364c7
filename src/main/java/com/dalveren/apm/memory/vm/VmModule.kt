/*
 * Marks a module implementing VmApi and Installable whose task factory returns a VmTaskProvider
 * built with this module instance.
 */
package com.dalveren.apm.memory.vm

import com.dalveren.react_lib.core.ConfigProvider3
import com.dalveren.react_lib.core.Installable
import com.dalveren.react_lib.core.ComponentSpec.ModuleMarker
import com.dalveren.react_lib.core.VmApi
import com.dalveren.react_lib.core.VmTaskProvider

@ModuleMarker
class VmModule : VmApi, Installable {
    override fun taskFactory(): ConfigProvider3 {
        return VmTaskProvider(this)
    }
}
