/*
 * Abstract holder whose subclasses supply an optional list of BridgeModule columns.
 */
package com.dalveren.react_lib.core

abstract class PackageCollection {
    abstract val columns: List<BridgeModule<*, *>>?
}
