/*
 * Loads a class by name at run time, checks that it implements a service interface, and registers
 * a lazy factory for it with SpearServiceLoader. registerService drives the flow through
 * createServiceCallable, which returns null when tryGetClass cannot load the class. Lookup and
 * instantiation failures are caught, logged at debug level, and turned into null.
 */
package com.dalveren.react_lib.core

import com.dalveren.android.spear.SpearServiceLoader
import com.dalveren.apm.base.log.ApmLogState
import java.util.concurrent.Callable

object SpearReflectHelper {
    const val TAG = "SpearReflectHelper"

    /*
        Get proxy class by class name
     */
    fun tryGetClass(clzName: String): Class<*>? {
        return try {
            // Passing false loads the class without running its static initializers, using this
            // object's class loader.
            Class.forName(clzName, false, SpearReflectHelper::class.java.classLoader)
        } catch (throwable: Throwable) {
            if (ApmLogger.getLevel() >= ApmLogState.DEBUG.value) {
                ApmLogger.debug(TAG, "[tryGetClass] can't found class:$clzName")
            }
            null
        }
    }

    /*
        Create service
     */
    fun <T> createServiceCallable(serviceInterface: Class<T>, clzName: String): Callable<T?>? {
        val c = tryGetClass(clzName)
        if (c != null) {
            return Callable {
                createWithCheck(serviceInterface, c)
            }
        }
        return null
    }

    /*
        Match service
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> createWithCheck(serviceInterface: Class<T>, clazz: Class<*>): T? {
        // Rejects classes that neither implement nor extend serviceInterface before any instance
        // is made.
        if (!serviceInterface.isAssignableFrom(clazz)) {
            if (ApmLogger.getLevel() >= ApmLogState.DEBUG.value) {
                ApmLogger.debug(TAG, "[createWithCheck] didn't match service:${clazz.simpleName}")
            }
            return null
        }
        var res: T? = null
        try {
            // This needs an accessible no-argument constructor; any failure is logged and leaves
            // res null.
            res = clazz.newInstance() as T
        } catch (t: Throwable) {
            if (ApmLogger.getLevel() >= ApmLogState.DEBUG.value) {
                ApmLogger.debug(TAG, "[createWithCheck] ${clazz.simpleName} not found: ${t.message}")
            }
        }
        return if (res != null) {
            res
        } else {
            null
        }
    }

    /*
        1. Get proxy class.
        2. Register service.
     */
    fun <T> registerService(serviceInterface: Class<T>, clzName: String, noopFactory: Callable<out T?>? = null): Boolean {
        val callable = createServiceCallable(serviceInterface, clzName)
        val exist = callable != null
        // Registration still happens when the class is missing, with a null callable beside
        // noopFactory; the return value only tells whether the class was found.
        SpearServiceLoader.register(serviceInterface, noopFactory, callable)
        return exist
    }
}
