/*
 * Holds one process-wide factory and creates KeyValueStore5 instances through it.
 * setDataStoreFactory must run first, because both create calls throw an Exception until a factory
 * is set.
 */
package com.dalveren.react_lib.core

import android.util.Log

object DataStoreManager {
    private var dataStoreFactory: ReactInstanceFactory? = null

    fun checkInitialized() {
        if (dataStoreFactory == null) {
            throw Exception("need to initialize first")
        }
    }

    @Synchronized
    fun setDataStoreFactory(dataStoreFactory: ReactInstanceFactory) {
        // The first factory set stays. Later calls are logged and ignored instead of replacing it.
        if (DataStoreManager.dataStoreFactory != null) {
            Log.d("DataStoreManager", "this component is already initialized! the factory cannot be replaced")
            return
        }
        DataStoreManager.dataStoreFactory = dataStoreFactory
    }

    fun createDataStore(baseContext: ModuleConfig, instanceConfig: InstanceConfig2): KeyValueStore5 {
        checkInitialized()
        // checkInitialized has already rejected a null factory, so the !! fails only if
        // createReactInstance itself yields null.
        return dataStoreFactory?.createReactInstance(baseContext, instanceConfig)!!
    }

    fun createDataStoreById(baseContext: ModuleConfig, id: String): KeyValueStore5 {
        checkInitialized()
        // Same as createDataStore, with an InstanceConfig2 built from the id alone.
        return dataStoreFactory?.createReactInstance(baseContext, InstanceConfig2(id))!!
    }
}
