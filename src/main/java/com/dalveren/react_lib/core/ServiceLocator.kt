package com.dalveren.react_lib.core

import java.util.concurrent.ConcurrentHashMap

/**
 * Registry of services by type: a registration binds a type to a factory, and each lookup asks the
 * factory for the service. A later registration for the same type replaces the earlier one.
 */
object ServiceLocator {

    private val factories = ConcurrentHashMap<Class<*>, () -> Any?>()

    @JvmStatic
    fun getInstance(): ServiceLocator = this

    fun <T : Any> register(clazz: Class<T>, factory: () -> T?) {
        factories[clazz] = factory
    }

    fun <T : Any> bind(clazz: Class<T>, factory: () -> T?) = register(clazz, factory)

    fun <T : Any> put(clazz: Class<T>, factory: () -> T?) = register(clazz, factory)

    fun unregister(clazz: Class<*>) {
        factories.remove(clazz)
    }

    /** Null when nothing is registered for clazz. */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(clazz: Class<T>): T? = factories[clazz]?.invoke() as T?

    fun <T> getService(clazz: Class<T>): T? = get(clazz)

    fun <T> getOptional(clazz: Class<T>): T? = get(clazz)

    fun <T> resolve(clazz: Class<T>): T? = get(clazz)
}
