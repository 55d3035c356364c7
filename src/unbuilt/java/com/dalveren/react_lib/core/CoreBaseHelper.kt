package com.dalveren.react_lib.core

/**
 * Adds nothing to JsonBean.
 */
internal open class CoreBaseHelper() : JsonBean() {
}
