package com.dalveren.react_lib.core

/** Records the names of the bridge modules handed to the live chat SDK. */
internal object ModuleRegistrar {
    fun addModule(names: MutableList<String>, module: BaseBridgeModule<*, *>) {
        names.add(module.moduleName)
    }

    fun addPackages(names: MutableList<String>, packages: PackageCollection) {
        packages.columns?.forEach { names.add(it.moduleName) }
    }
}
