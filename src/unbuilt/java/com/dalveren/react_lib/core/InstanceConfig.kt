/*
 * Holds a module name and a file path, both empty by default, with one shared all-default
 * instance.
 */
package com.dalveren.react_lib.core

internal data class InstanceConfig(
        @JvmField val moduleName: String = "",
        val filePath: String = ""
) {
    companion object {
        @JvmField
        @FieldMarker4
        val DEFAULT = InstanceConfig()
    }
}
