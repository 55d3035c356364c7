package com.dalveren.react_lib.core

import com.facebook.react.ReactPackage

/**
 * Provides a list of [ReactPackage]s.
 */
interface ReactPackageProvider2 {
    /**
     * Read as a property, so each implementation decides whether the list is rebuilt per access.
     */
    val reactPackages: List<ReactPackage>
}
