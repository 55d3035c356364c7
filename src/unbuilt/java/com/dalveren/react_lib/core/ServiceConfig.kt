/*
 * Pairs a service class with its ServiceCache mode, which is SINGLETON unless given.
 */
package com.dalveren.react_lib.core

import com.dalveren.core.servicerouter.data.ServiceCache

data class ServiceConfig(val clazz: Class<*>, val cache: ServiceCache = ServiceCache.SINGLETON)
