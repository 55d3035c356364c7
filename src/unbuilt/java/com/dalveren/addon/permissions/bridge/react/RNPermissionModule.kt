/*
 * Exposes permission checks and requests to JavaScript as a React Native module, turning a JSON
 * string argument into a request object and answering through a PromiseResolver.
 * checkAppPermission hands the parsed list to the PermissionHandler built from the factory at
 * construction, then resolves with the callback's results. requestAppPermission acts only when the
 * caller's tag matches this screen and the current activity implements PermissionAwareActivity. It
 * then passes the request to the helper object supplied by initHelper. Invalid or empty input and
 * either failed check resolve the promise with an error response instead of rejecting it.
 */
package com.dalveren.addon.permissions.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.addon.permissions.proto.PopupTapAction
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModule
import com.dalveren.react_lib.core.AuthorizationRequest
import com.dalveren.react_lib.core.JsonBean
import com.dalveren.react_lib.core.PermissionAwareActivity
import com.dalveren.react_lib.core.PermissionHandler
import com.dalveren.react_lib.core.PermissionHandler.PermissionCallback
import com.dalveren.react_lib.core.PermissionHandler.PermissionHandlerFactory
import com.dalveren.react_lib.core.PermissionList
import com.dalveren.react_lib.core.PermissionResponseData
import com.dalveren.react_lib.core.ResponseFactory

@ReactModule(name = RNPermissionModule.NAME)
class RNPermissionModule(ctx: ReactApplicationContext, factory: PermissionHandlerFactory) :
    ReactBaseModule<com.dalveren.react_lib.core.PermissionModule>(ctx) {

    /**
     * Created once per module instance from the factory and reused for every check call.
     */
    private val provider: PermissionHandler = factory.init(ctx)

    companion object {
        const val NAME = "GAAppPermission"
    }

    override fun getName(): String {
        return NAME
    }

    /**
     * Supplies the helper used by requestAppPermission; the host argument is not read.
     */
    override fun initHelper(host: IReactHost?): com.dalveren.react_lib.core.PermissionModule {
        return com.dalveren.react_lib.core.PermissionModule()
    }

    /**
     * reactTag is not checked here, unlike in requestAppPermission.
     */
    @ReactMethod
    fun checkAppPermission(reactTag: Int, params: String?, promise: Promise?) {
        val promiseResolver = PromiseResolver(promise)
        // A null result, like a list without permissions, takes the error branch below.
        val permissionList = JsonBean.parse(params, PermissionList::class.java)
        if (permissionList != null && permissionList.hasPermissions()) {
            val context = reactApplicationContext

            provider.requestPermission(
                context,
                permissionList,
                object : PermissionCallback {
                    override fun onPermissionResult(
                        permissionResults: List<Boolean>?,
                        authorizationStatuses: List<Int>?,
                        popupTapAction: PopupTapAction
                    ) {
                        // The tap action goes out as its enum ordinal, so the first constant
                        // becomes 0, the second 1, and so on; JavaScript has to use the same
                        // order.
                        promiseResolver.resolve(
                            ResponseFactory.permissionResult(
                                PermissionResponseData(
                                    permissionResults,
                                    authorizationStatuses,
                                    popupTapAction.ordinal
                                )
                            )
                        )
                    }
                }
            )
        } else {
            promiseResolver.resolve(ResponseFactory.error("permissionList must not be null or empty"))
        }
    }

    @ReactMethod
    fun requestAppPermission(reactTag: Int, params: String?, promise: Promise?) {
        val promiseResolver = PromiseResolver(promise)
        // Requests are refused unless the tag names the screen currently on top, giving the
        // "Screen is not on top" error.
        if (isMatchingReactTag(reactTag)) {
            // The cast yields null both when no activity is present and when the activity does not
            // implement PermissionAwareActivity.
            val activity = currentActivity as? PermissionAwareActivity
            if (activity == null) {
                promiseResolver.resolve(
                    ResponseFactory.error("GAAppPermission only works if the " +
                            "current activity implements the PermissionAwareActivity interface.")
                )
                return
            }

            val authorizationRequest = JsonBean.parse(params, AuthorizationRequest::class.java)
            if (authorizationRequest != null && authorizationRequest.hasAuthorizations()) {
                // The helper receives the resolver and is left to settle the promise itself.
                helper?.requestAuthorizations(activity, authorizationRequest, promiseResolver)
            } else {
                promiseResolver.resolve(ResponseFactory.error("permissionList must not be null or empty"))
            }
        } else {
            promiseResolver.resolve(ResponseFactory.error("Screen is not on top"))
        }
    }
}
