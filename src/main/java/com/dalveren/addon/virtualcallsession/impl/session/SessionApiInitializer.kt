/*
 * Builds a SessionApi from the shared Retrofit and HTTP client, based at SessionStateManager's
 * base URL, registers it in ServiceLocator and returns it, for SessionStateManager's lazily built
 * sessionApi.
 */
package com.dalveren.addon.virtualcallsession.impl.session

import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.ServiceLocator
import com.dalveren.react_lib.core.SessionApi

object SessionApiInitializer : () -> SessionApi {
    override fun invoke(): SessionApi {
        val api = AdapterCore.getNetAdapterHandler().getRetrofit().newBuilder()
            .client(AdapterCore.getNetAdapterHandler().getClient())
            .baseUrl(SessionStateManager.getBaseUrl())
            .build()
            .create(SessionApi::class.java)
        ServiceLocator.register(SessionApi::class.java) { api }
        return api }
}
