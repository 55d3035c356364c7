/*
 * Process-wide holder of the factory used to build Logger15 instances.
 */
package com.dalveren.react_lib.core

object ServiceLocator4 {

    @JvmStatic
    var instanceFactory: InstanceFactory? = null
        set(value) {
            // Only the first non-null assignment is kept; later ones are ignored.
            field = field ?: value
        }

    @JvmStatic
    fun createInstance(): Logger15 {
        return instanceFactory?.create() ?: throw IllegalStateException("InstanceFactory not set!")
    }
}
