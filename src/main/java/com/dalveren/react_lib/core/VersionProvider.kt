package com.dalveren.react_lib.core

/**
 * Single source of VersionInfo for callers.
 */
interface VersionProvider {

    fun getVersion(): VersionInfo

}
