package com.dalveren.react_lib.core

/**
 * Adds nothing to JsonModel.
 */
open class CoreBaseHelper() : JsonModel() {
}
