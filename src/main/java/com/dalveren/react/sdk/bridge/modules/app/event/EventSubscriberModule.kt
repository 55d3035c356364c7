/*
 * Bridges JavaScript event subscription calls to an injected IEventSubscriberModuleProvider under
 * the module name GAEventSubscriber. Both subscribe and unsubscribe take a JSON string and parse
 * it into the same SubscribeEventsRequest type. They pass it, with the wrapped promise, to the
 * provider, which settles the promise on success. Any exception from parsing or from the provider
 * call is reported and turned into a rejection.
 */
package com.dalveren.react.sdk.bridge.modules.app.event

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.ixtefen.devalert.library.DevAlert
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.SubscribeEventsRequest
import com.dalveren.react.sdk.util.GsonUtil

@ReactModule(name = EventSubscriberModule.NAME)
class EventSubscriberModule(
    reactContext: ReactApplicationContext,
    private val implementation: IEventSubscriberModuleProvider
) : ReactContextBaseJavaModule(reactContext) {
    companion object {
        const val NAME = "GAEventSubscriber"
    }

    @ReactMethod
    fun subscribe(params: String, promise: Promise) {
        // Parsing and the provider call are both inside the try. A malformed params string or a
        // provider exception goes to DevAlert.reportException with NAME and is not thrown back
        // across the bridge.
        try {
            implementation.subscribe(
                GsonUtil.GSON.fromJson(
                    params,
                    SubscribeEventsRequest::class.java
                ), PromiseResolver(promise)
            )
        } catch (e: Exception) {
            DevAlert.reportException(
                NAME,
                e
            )
            // Rejecting here with NAME as the error code settles the JavaScript promise on the
            // failure path, since the provider may never have received it.
            promise.reject(NAME, e)
        }
    }

    @ReactMethod
    fun unsubscribe(params: String, promise: Promise) {
        // Same request type and error handling as subscribe; only the provider method called
        // differs.
        try {
            implementation.unsubscribe(
                GsonUtil.GSON.fromJson(
                    params,
                    SubscribeEventsRequest::class.java
                ), PromiseResolver(promise)
            )
        } catch (e: Exception) {
            DevAlert.reportException(
                NAME,
                e
            )
            promise.reject(NAME, e)
        }
    }

    override fun getName(): String {
        return NAME
    }
}
