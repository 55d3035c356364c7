package com.dalveren.react_lib.core

/** Makes the package (e.g. a ReactPackage) that a chat or media module set is registered with. */
interface PackageFactory<T> {
    fun createPackage(): T
}
